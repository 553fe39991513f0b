/*
 * Feign client for /domain-resource with each response wrapped in BaseResult. All listing funnels
 * into the one annotated five-argument list. list() calls list(null, null), which in turn passes
 * page -1, size 0 and an empty extra-parameter map. insert, get, update and delete map onto POST
 * on the base path and GET, PUT and DELETE on the id path.
 */
package cn.syvatec.gtc.category.client;

import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.model.common.result.BaseResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @see cn.syvatec.gtc.category.client.v1.DomainResourceClient
 */
@FeignClient("${app.services.category-center:category-center}")
@RequestMapping("/domain-resource")
@Deprecated
public interface DomainResourceClient {

    @PostMapping
    BaseResult<DomainResource> insert(@RequestBody DomainResource domainResource);

    default BaseResult<List<DomainResource>> list() {
        return list(null, null);
    }

    default BaseResult<List<DomainResource>> list(@RequestParam(value = "key", required = false) String key,
                                                  @RequestParam(value = "type", required = false) String type) {
        // Page -1 and size 0 are sent explicitly, so the annotated defaults of -1 and 20 are not
        // what reaches the server for size.
        return list(key, type, -1, 0, Collections.emptyMap());
    }

    /**
     * The params map is bound as extra query parameters, sent alongside key, type, page and size.
     */
    @GetMapping
    BaseResult<List<DomainResource>> list(@RequestParam(value = "key", required = false) String key,
                                          @RequestParam(value = "type", required = false) String type,
                                          @RequestParam(value = "page", required = false, defaultValue = "-1") int page,
                                          @RequestParam(value = "size", required = false, defaultValue = "20") int size,
                                          @RequestParam Map<String, String> params);

    @GetMapping("{id}")
    BaseResult<DomainResource> get(@PathVariable("id") String id);

    @PutMapping("{id}")
    BaseResult<DomainResource> update(@PathVariable("id") String id, @RequestBody DomainResource domainResource);

    @DeleteMapping("{id}")
    BaseResult<DomainResource> delete(@PathVariable("id") String id);

}
