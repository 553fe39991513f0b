/*
 * Feign client for /v1/resource-types that offers a paged list and a lookup by id, returning
 * unwrapped results. list() delegates to list(Pageable) with page 0 and size 20. get puts the id
 * into the path segment.
 */
package cn.syvatec.gtc.category.client.v1;

import cn.syvatec.gtc.category.common.dto.ResourceType;
import cn.syvatec.gtc.common.http.result.PageResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 资源
 */
@FeignClient("${app.services.category-center:category-center}")
@RequestMapping("/v1/resource-types")
public interface ResourceTypeClient {

    default PageResult<ResourceType> list() {
        return list(new PageRequest(0, 20));
    }

    @GetMapping
    PageResult<ResourceType> list(Pageable pageable);

    @GetMapping("{id}")
    ResourceType get(@PathVariable("id") String id);

}
