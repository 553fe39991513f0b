/*
 * Carries one resource type, an id and a name; DomainCategory and DomainResource refer to a type
 * by this name.
 */
package cn.syvatec.gtc.category.common.dto;

/**
 * 资源类型
 */
public class ResourceType {

    private String id;

    private String name;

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

}
