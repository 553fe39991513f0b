/*
 * Component that keeps the older resource method names on top of the v1 Feign resource client,
 * passing each call through. list() and list(key, type) settle on the first page of twenty before
 * delegating. update and delete return the id they were given because the v1 methods return
 * nothing.
 */
package cn.syvatec.gtc.category.client;

import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.common.http.result.PageResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 领域资源客户端
 *
 * @deprecated V1 已弃用, 使用 {@link cn.syvatec.gtc.category.client.v1.DomainResourceClient}
 */
@Deprecated
@Component
public class DomainResourceClientV1 {

    private final cn.syvatec.gtc.category.client.v1.DomainResourceClient domainResourceClient;

    @Autowired
    public DomainResourceClientV1(cn.syvatec.gtc.category.client.v1.DomainResourceClient domainResourceClient) {
        this.domainResourceClient = domainResourceClient;
    }

    public String insert(@RequestBody DomainResource domainResource) {
        return this.domainResourceClient.insert(domainResource);
    }

    public PageResult<DomainResource> list() {
        return list(null, null);
    }

    public PageResult<DomainResource> list(String key, String type) {
        // new PageRequest(0, 20) asks for page 0 with twenty entries.
        return list(key, type, new PageRequest(0, 20));
    }

    public PageResult<DomainResource> list(String key, String type, Pageable pageable) {
        return this.domainResourceClient.list(key, type, pageable);
    }

    public DomainResource get(String id) {
        return this.domainResourceClient.get(id);
    }

    public String update(String id, DomainResource domainResource) {
        this.domainResourceClient.update(id, domainResource);
        // The id is echoed back only once the remote call has returned without throwing.
        return id;
    }

    public String delete(String id) {
        this.domainResourceClient.delete(id);
        return id;
    }

}
