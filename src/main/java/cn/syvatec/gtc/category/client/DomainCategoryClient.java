/*
 * Feign client for the category service's /domain-category endpoints, with every response wrapped
 * in BaseResult. Only list(String, String) and get(String, String) make HTTP requests. The shorter
 * overloads are default methods that run locally, fill a missing fullName or type with an empty
 * string and then call one of those two.
 */
package cn.syvatec.gtc.category.client;

import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.model.common.result.BaseResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 类目 feign 客户端
 *
 * @see cn.syvatec.gtc.category.client.v1.DomainCategoryClient
 */
@FeignClient("${app.services.category-center:category-center}")
@RequestMapping("/domain-category")
@Deprecated
public interface DomainCategoryClient {

    default BaseResult<List<DomainCategory>> listRoots() {
        return listRoots("");
    }

    /**
     * listRoots is list with an empty fullName, so listRoots() becomes list("", "").
     */
    default BaseResult<List<DomainCategory>> listRoots(String resourceTypeName) {
        return list("", resourceTypeName);
    }

    default BaseResult<List<DomainCategory>> list(String fullName) {
        return list(fullName, "");
    }

    /**
     * Both query parameters are optional on the wire. The overloads above always supply them as
     * strings, possibly empty.
     */
    @GetMapping
    BaseResult<List<DomainCategory>> list(@RequestParam(value = "fullName", required = false, defaultValue = "") String fullName,
                                          @RequestParam(value = "type", required = false, defaultValue = "") String resourceTypeName);

    /**
     * get("5") becomes get("5", ""), a GET on /domain-category/5 with an empty type.
     */
    default BaseResult<DomainCategory> get(String id) {
        return get(id, "");
    }

    @GetMapping("{id}")
    BaseResult<DomainCategory> get(@PathVariable("id") String id,
                                   @RequestParam(value = "type", required = false, defaultValue = "") String resourceTypeName);

}
