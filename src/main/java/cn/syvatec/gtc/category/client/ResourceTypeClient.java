/*
 * Feign client for /resource-type, returning BaseResult-wrapped data for a paged list and a lookup
 * by id. It has no default overloads, so callers must supply page, size and the map of extra
 * parameters themselves. The map's entries are sent as additional query parameters.
 */
package cn.syvatec.gtc.category.client;

import cn.syvatec.gtc.category.common.dto.ResourceType;
import cn.syvatec.gtc.model.common.result.BaseResult;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 资源
 *
 * @see cn.syvatec.gtc.category.client.v1.ResourceTypeClient
 */
@FeignClient("${app.services.category-center:category-center}")
@RequestMapping("/resource-type")
@Deprecated
public interface ResourceTypeClient {

    @GetMapping
    BaseResult<List<ResourceType>> list(@RequestParam(value = "page", required = false, defaultValue = "-1") int page,
                                        @RequestParam(value = "size", required = false, defaultValue = "20") int size,
                                        @RequestParam Map<String, String> params);

    /**
     * The id fills the path segment, so get("3") requests /resource-type/3.
     */
    @GetMapping("{id}")
    BaseResult<ResourceType> get(@PathVariable("id") String id);

}
