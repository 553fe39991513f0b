/*
 * Carries one category between caller and service: an id, its last path segment as name, its
 * slash-joined path from the root, and the name of the resource type it belongs to, all as plain
 * strings with no checks.
 */
package cn.syvatec.gtc.category.common.dto;

/**
 * 类目
 */
public class DomainCategory {

    /**
     * Left null by callers before insert; the value the insert call returns is the id.
     */
    private String id;

    private String name;

    /**
     * 从根开始的名称路径, 以 / 连接 (如 Hardware/Disks); 根类目的 fullName 即其 name
     */
    private String fullName;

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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
