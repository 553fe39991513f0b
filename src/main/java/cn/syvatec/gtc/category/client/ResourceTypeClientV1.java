/*
 * Component that keeps the older resource-type method names and forwards listing and lookup to the
 * v1 Feign client. The no-argument list uses that client's default of page 0 and size 20.
 * list(Pageable) passes the caller's paging unchanged.
 */
package cn.syvatec.gtc.category.client;

import cn.syvatec.gtc.category.common.dto.ResourceType;
import cn.syvatec.gtc.common.http.result.PageResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Component;

/**
 * 资源 V1
 *
 * @deprecated V1 已弃用, 使用 {@link cn.syvatec.gtc.category.client.v1.ResourceTypeClient}
 */
@Deprecated
@Component
public class ResourceTypeClientV1 {

    /**
     * Written fully qualified because this package has its own ResourceTypeClient interface.
     */
    private final cn.syvatec.gtc.category.client.v1.ResourceTypeClient resourceTypeClient;

    @Autowired
    public ResourceTypeClientV1(cn.syvatec.gtc.category.client.v1.ResourceTypeClient resourceTypeClient) {
        this.resourceTypeClient = resourceTypeClient;
    }

    public PageResult<ResourceType> list() {
        return this.resourceTypeClient.list();
    }

    public PageResult<ResourceType> list(Pageable pageable) {
        return this.resourceTypeClient.list(pageable);
    }

    public ResourceType get(String id) {
        return this.resourceTypeClient.get(id);
    }

}
