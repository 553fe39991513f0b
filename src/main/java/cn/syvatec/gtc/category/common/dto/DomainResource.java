/*
 * Carries one resource between caller and service: an id, a name and the name of its resource
 * type; unlike DomainCategory it has no path, so resources form no tree.
 */
package cn.syvatec.gtc.category.common.dto;

/**
 * 领域资源
 */
public class DomainResource {

    private String id;

    private String name;

    /**
     * 所属资源类型的名称
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
