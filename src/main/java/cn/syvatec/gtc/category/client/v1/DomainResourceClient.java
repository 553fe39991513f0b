/*
 * Feign client for /v1/domain-resources with unwrapped return types. Listing runs list() to
 * list(null, null) to list(key, type, new PageRequest(0, 20)), so the only request-issuing list
 * method always receives a Pageable. insert returns a String, while update and delete return
 * nothing.
 */
package cn.syvatec.gtc.category.client.v1;

import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.common.http.result.PageResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("${app.services.category-center:category-center}")
@RequestMapping("/v1/domain-resources")
public interface DomainResourceClient {

    @PostMapping
    String insert(@RequestBody DomainResource domainResource);

    default PageResult<DomainResource> list() {
        return list(null, null);
    }

    default PageResult<DomainResource> list(@RequestParam(value = "key", required = false) String key,
                                                  @RequestParam(value = "type", required = false) String type) {
        // Fixes paging at the first page of twenty entries.
        return list(key, type, new PageRequest(0, 20));
    }

    @GetMapping
    PageResult<DomainResource> list(@RequestParam(value = "key", required = false) String key,
                                          @RequestParam(value = "type", required = false) String type, Pageable pageable);

    /**
     * The id fills the path segment, so get("9") requests /v1/domain-resources/9.
     */
    @GetMapping("{id}")
    DomainResource get(@PathVariable("id") String id);

    @PutMapping("{id}")
    void update(@PathVariable("id") String id, @RequestBody DomainResource domainResource);

    @DeleteMapping("{id}")
    void delete(@PathVariable("id") String id);

}
