/*
 * Feign client for /v1/domain-categories that returns bodies directly as PageResult,
 * DomainCategory, String or boolean rather than wrapped in BaseResult. Reads go through two
 * annotated methods, list(fullName, type) and get(id, type). The default overloads fill missing
 * arguments with empty strings, and listRoots is list with an empty fullName. Writes map onto POST
 * for insert and onto PUT and DELETE on the id path.
 */
package cn.syvatec.gtc.category.client.v1;

import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.common.http.result.PageResult;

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
 * 类目 feign 客户端
 */
@FeignClient("${app.services.category-center:category-center}")
@RequestMapping("/v1/domain-categories")
public interface DomainCategoryClient {

    default PageResult<DomainCategory> listRoots() {
        return listRoots("");
    }

    /**
     * listRoots("x") becomes list("", "x"), a GET with an empty fullName and type x.
     */
    default PageResult<DomainCategory> listRoots(String resourceTypeName) {
        return list("", resourceTypeName);
    }

    default PageResult<DomainCategory> list(String fullName) {
        return list(fullName, "");
    }

    @GetMapping
    PageResult<DomainCategory> list(@RequestParam(value = "fullName", required = false, defaultValue = "") String fullName,
                                          @RequestParam(value = "type", required = false, defaultValue = "") String resourceTypeName);

    /**
     * Delegates with an empty type, so get("5") requests /v1/domain-categories/5 with type set to
     * "".
     */
    default DomainCategory get(String id) {
        return get(id, "");
    }

    @GetMapping("{id}")
    DomainCategory get(@PathVariable("id") String id,
                              @RequestParam(value = "type", required = false, defaultValue = "") String resourceTypeName);

    /**
     * The name travels in the path and the id as an optional query parameter. For example,
     * validOnlyName("7", "x") requests /v1/domain-categories/x/name-only?id=7.
     */
    @GetMapping("/{name}/name-only")
    boolean validOnlyName(@RequestParam(name = "id", required = false) String id,
                               @PathVariable(name = "name") String name);

    /**
     * The response body is read as a String and returned to the caller as the insert result.
     */
    @PostMapping
    String insert(@RequestBody DomainCategory domainCategory);

    @PutMapping("{id}")
    void update(@PathVariable("id") String id, @RequestBody DomainCategory domainCategory);

    @DeleteMapping("{id}")
    void delete(@PathVariable("id") String id);

}
