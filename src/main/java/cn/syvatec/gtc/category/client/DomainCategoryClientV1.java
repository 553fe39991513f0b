/*
 * Spring component that keeps the older category method names and forwards each call unchanged to
 * the v1 Feign client. It returns that client's unwrapped result, such as a PageResult, a
 * DomainCategory or the String from insert. It holds no state besides the injected client, so
 * remote failures and returned values pass straight through. The overloads without a type rely on
 * the v1 client's default methods, which send an empty string for a missing fullName or type.
 */
package cn.syvatec.gtc.category.client;

import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.common.http.result.PageResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 类目客户端
 *
 * @deprecated V1 已弃用, 使用 {@link cn.syvatec.gtc.category.client.v1.DomainCategoryClient}
 */
@Deprecated
@Component
public class DomainCategoryClientV1 {

    /**
     * Written fully qualified because this package also has its own DomainCategoryClient
     * interface, the BaseResult-based one.
     */
    private final cn.syvatec.gtc.category.client.v1.DomainCategoryClient domainCategoryClient;

    @Autowired
    public DomainCategoryClientV1(cn.syvatec.gtc.category.client.v1.DomainCategoryClient domainCategoryClient) {
        this.domainCategoryClient = domainCategoryClient;
    }

    public PageResult<DomainCategory> listRoots() {
        return domainCategoryClient.listRoots();
    }

    public PageResult<DomainCategory> listRoots(String resourceTypeName) {
        return domainCategoryClient.listRoots(resourceTypeName);
    }

    public PageResult<DomainCategory> list(String fullName) {
        return domainCategoryClient.list(fullName);
    }

    public PageResult<DomainCategory> list(String fullName, String resourceTypeName) {
        return domainCategoryClient.list(fullName, resourceTypeName);
    }

    public DomainCategory get(String id) {
        return domainCategoryClient.get(id);
    }

    public DomainCategory get(String id, String resourceTypeName) {
        return domainCategoryClient.get(id, resourceTypeName);
    }

    /**
     * Sends the optional id and the name to the v1 name-only check. The boolean is whatever the
     * remote endpoint answers.
     */
    public boolean validOnlyName(String id, String name) {
        return domainCategoryClient.validOnlyName(id, name);
    }

    /**
     * Returns the String the service sends back for the created category.
     */
    public String insert(DomainCategory domainCategory) {
        return this.domainCategoryClient.insert(domainCategory);
    }

    /**
     * Nothing is returned, so a failed update shows up only as an exception from the Feign call.
     */
    public void update(String id, DomainCategory domainCategory) {
        this.domainCategoryClient.update(id, domainCategory);
    }

    public void delete(String id) {
        this.domainCategoryClient.delete(id);
    }

}
