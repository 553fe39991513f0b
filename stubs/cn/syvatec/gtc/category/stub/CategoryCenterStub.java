/*
 * 替身 (stand-in): category-center 服务的一个小型内存实现, 仅供示例和测试使用, 不是真正的服务.
 */
package cn.syvatec.gtc.category.stub;

import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.category.common.dto.ResourceType;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.model.common.result.BaseResult;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

/**
 * category-center 服务的替身, 数据全部保存在内存中, 同时提供 v1 接口和旧版接口.
 * 资源类型来自启动参数 {@code --resource-types=Host,Disk}, id 依次为 "1", "2", ...
 */
@SpringBootApplication
@RestController
public class CategoryCenterStub {

    /**
     * The query parameters of the list calls that are not property filters.
     */
    private static final List<String> LIST_PARAMS = Arrays.asList("key", "type", "page", "size");

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final AtomicLong lastId = new AtomicLong();

    private final Map<String, DomainCategory> categories = Collections.synchronizedMap(new LinkedHashMap<>());

    private final Map<String, DomainResource> resources = Collections.synchronizedMap(new LinkedHashMap<>());

    private final Map<String, ResourceType> resourceTypes = new LinkedHashMap<>();

    public CategoryCenterStub(@Value("${resource-types:}") String[] resourceTypeNames) {
        for (String name : resourceTypeNames) {
            ResourceType resourceType = new ResourceType();
            resourceType.setId(String.valueOf(resourceTypes.size() + 1));
            resourceType.setName(name);
            resourceTypes.put(resourceType.getId(), resourceType);
        }
    }

    public static void main(String[] args) {
        SpringApplication.run(CategoryCenterStub.class, args);
    }

    // v1 接口

    /**
     * The children of fullName (the roots when it is empty), narrowed to type when it is not empty.
     */
    @GetMapping("/v1/domain-categories")
    public PageResult<DomainCategory> listCategories(@RequestParam(defaultValue = "") String fullName,
                                                     @RequestParam(defaultValue = "") String type) {
        List<DomainCategory> children = select(categories, category -> {
            int slash = category.getFullName().lastIndexOf('/');
            return fullName.equals(slash < 0 ? "" : category.getFullName().substring(0, slash))
                    && (type.isEmpty() || type.equals(category.getType()));
        });
        return page(children, -1, 0);
    }

    @GetMapping("/v1/domain-categories/{id}")
    public DomainCategory getCategory(@PathVariable String id, @RequestParam(defaultValue = "") String type) {
        DomainCategory category = find(categories, id);
        if (!type.isEmpty() && !type.equals(category.getType())) {
            throw notFound(id);
        }
        return category;
    }

    /**
     * True when no stored category other than the one with id has that name.
     */
    @GetMapping("/v1/domain-categories/{name}/name-only")
    public boolean validOnlyName(@PathVariable String name, @RequestParam(required = false) String id) {
        return select(categories, category -> name.equals(category.getName()) && !category.getId().equals(id)).isEmpty();
    }

    @PostMapping("/v1/domain-categories")
    public String insertCategory(@RequestBody DomainCategory category) {
        return insert(categories, category, category::setId).getId();
    }

    @PutMapping("/v1/domain-categories/{id}")
    public void updateCategory(@PathVariable String id, @RequestBody DomainCategory category) {
        replace(categories, id, category, category::setId);
    }

    @DeleteMapping("/v1/domain-categories/{id}")
    public void deleteCategory(@PathVariable String id) {
        categories.remove(find(categories, id).getId());
    }

    @PostMapping("/v1/domain-resources")
    public String insertResourceV1(@RequestBody DomainResource resource) {
        return insertResource(resource).getId();
    }

    @GetMapping("/v1/domain-resources")
    public PageResult<DomainResource> listResourcesV1(@RequestParam(required = false) String key,
                                                      @RequestParam(required = false) String type, Pageable pageable) {
        return page(listResources(key, type, Collections.emptyMap()), pageable.getPageNumber(), pageable.getPageSize());
    }

    @GetMapping("/v1/domain-resources/{id}")
    public DomainResource getResource(@PathVariable String id) {
        return find(resources, id);
    }

    @PutMapping("/v1/domain-resources/{id}")
    public DomainResource updateResource(@PathVariable String id, @RequestBody DomainResource resource) {
        return replace(resources, id, resource, resource::setId);
    }

    @DeleteMapping("/v1/domain-resources/{id}")
    public DomainResource deleteResource(@PathVariable String id) {
        return resources.remove(find(resources, id).getId());
    }

    @GetMapping("/v1/resource-types")
    public PageResult<ResourceType> listResourceTypesV1(Pageable pageable) {
        return page(new ArrayList<>(resourceTypes.values()), pageable.getPageNumber(), pageable.getPageSize());
    }

    @GetMapping("/v1/resource-types/{id}")
    public ResourceType getResourceType(@PathVariable String id) {
        return find(resourceTypes, id);
    }

    // 旧版接口: 答案包在 BaseResult 中

    @GetMapping("/domain-category")
    public BaseResult<List<DomainCategory>> listCategoriesOld(@RequestParam(defaultValue = "") String fullName,
                                                             @RequestParam(defaultValue = "") String type) {
        return result(() -> listCategories(fullName, type).getContent());
    }

    @GetMapping("/domain-category/{id}")
    public BaseResult<DomainCategory> getCategoryOld(@PathVariable String id, @RequestParam(defaultValue = "") String type) {
        return result(() -> getCategory(id, type));
    }

    @PostMapping("/domain-resource")
    public BaseResult<DomainResource> insertResourceOld(@RequestBody DomainResource resource) {
        return result(() -> insertResource(resource));
    }

    /**
     * Page -1 lists all matches; every query parameter beyond key, type, page and size filters on
     * the property of that name.
     */
    @GetMapping("/domain-resource")
    public BaseResult<List<DomainResource>> listResourcesOld(@RequestParam(required = false) String key,
                                                            @RequestParam(required = false) String type,
                                                            @RequestParam(defaultValue = "-1") int page,
                                                            @RequestParam(defaultValue = "20") int size,
                                                            @RequestParam Map<String, String> params) {
        return result(() -> page(listResources(key, type, params), page, size).getContent());
    }

    @GetMapping("/domain-resource/{id}")
    public BaseResult<DomainResource> getResourceOld(@PathVariable String id) {
        return result(() -> getResource(id));
    }

    @PutMapping("/domain-resource/{id}")
    public BaseResult<DomainResource> updateResourceOld(@PathVariable String id, @RequestBody DomainResource resource) {
        return result(() -> updateResource(id, resource));
    }

    @DeleteMapping("/domain-resource/{id}")
    public BaseResult<DomainResource> deleteResourceOld(@PathVariable String id) {
        return result(() -> deleteResource(id));
    }

    @GetMapping("/resource-type")
    public BaseResult<List<ResourceType>> listResourceTypesOld(@RequestParam(defaultValue = "-1") int page,
                                                              @RequestParam(defaultValue = "20") int size,
                                                              @RequestParam Map<String, String> params) {
        return result(() -> page(select(resourceTypes, item -> matches(item, params)), page, size).getContent());
    }

    @GetMapping("/resource-type/{id}")
    public BaseResult<ResourceType> getResourceTypeOld(@PathVariable String id) {
        return result(() -> getResourceType(id));
    }

    private DomainResource insertResource(DomainResource resource) {
        return insert(resources, resource, resource::setId);
    }

    private List<DomainResource> listResources(String key, String type, Map<String, String> params) {
        return select(resources, resource -> (key == null || key.isEmpty() || resource.getName().contains(key))
                && (type == null || type.isEmpty() || type.equals(resource.getType()))
                && matches(resource, params));
    }

    private <T> T insert(Map<String, T> store, T item, Consumer<String> setId) {
        String id = String.valueOf(lastId.incrementAndGet());
        setId.accept(id);
        store.put(id, item);
        return item;
    }

    /**
     * Replaces the stored item with that id, or answers 404.
     */
    private static <T> T replace(Map<String, T> store, String id, T item, Consumer<String> setId) {
        find(store, id);
        setId.accept(id);
        store.put(id, item);
        return item;
    }

    private static <T> List<T> select(Map<String, T> store, Predicate<T> wanted) {
        return new ArrayList<>(store.values()).stream().filter(wanted).collect(Collectors.toList());
    }

    /**
     * Whether every parameter other than key, type, page and size equals the item's property of that name.
     */
    private static boolean matches(Object item, Map<String, String> params) {
        Map<?, ?> properties = MAPPER.convertValue(item, Map.class);
        return params.entrySet().stream().allMatch(param -> LIST_PARAMS.contains(param.getKey())
                || param.getValue().equals(properties.get(param.getKey())));
    }

    /**
     * Finds the item with that id, or answers 404.
     */
    private static <T> T find(Map<String, T> store, String id) {
        T item = store.get(id);
        if (item == null) {
            throw notFound(id);
        }
        return item;
    }

    private static ResponseStatusException notFound(String id) {
        return new ResponseStatusException(HttpStatus.NOT_FOUND, "not found: " + id);
    }

    /**
     * Cuts page number page (from 0) of size items out of matches; a negative page keeps them all.
     */
    private static <T> PageResult<T> page(List<T> matches, int page, int size) {
        PageResult<T> result = new PageResult<>();
        int from = Math.min(page * size, matches.size());
        result.setContent(page < 0 ? matches : matches.subList(from, Math.min(from + size, matches.size())));
        result.setTotal(matches.size());
        return result;
    }

    /**
     * Wraps what data gives with code 200, or the code and message of the error it raised.
     */
    private static <T> BaseResult<T> result(Supplier<T> data) {
        BaseResult<T> result = new BaseResult<>();
        try {
            result.setData(data.get());
            result.setCode(HttpStatus.OK.value());
        } catch (ResponseStatusException e) {
            result.setCode(e.getStatus().value());
            result.setMessage(e.getReason());
        }
        return result;
    }

}
