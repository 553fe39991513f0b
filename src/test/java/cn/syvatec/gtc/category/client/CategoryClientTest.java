/*
 * Runs each client call against a live in-memory service. start boots CategoryCenterStub on a free
 * port with three resource types, points the Feign server list at that port through a system
 * property, and only then builds the caller context with CategoryClientExample.start. All tests
 * share both contexts and the service's data, so each test inserts records with its own names and
 * uses contains or doesNotContain where records of other tests may also appear. The deprecated
 * clients are expected to report errors as BaseResult codes, while the newer ones throw
 * FeignException.
 */
package cn.syvatec.gtc.category.client;

import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.category.common.dto.ResourceType;
import cn.syvatec.gtc.category.example.CategoryClientExample;
import cn.syvatec.gtc.category.stub.CategoryCenterStub;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.model.common.result.BaseResult;

import feign.FeignException;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.data.domain.PageRequest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * 每个任务一个测试: 通过 Spring 创建的客户端调用 stubs/ 中的替身服务
 */
@SuppressWarnings("deprecation")
public class CategoryClientTest {

    private static ConfigurableApplicationContext service;

    /**
     * Caller context from CategoryClientExample.start; its Feign clients reach the service only
     * through the system property set just before it starts.
     */
    private static ConfigurableApplicationContext caller;

    /**
     * The v1 client is named in full because this package has its own deprecated
     * DomainCategoryClient; unlike the wrapper calls in these tests, it takes a type argument.
     */
    private static cn.syvatec.gtc.category.client.v1.DomainCategoryClient categories;

    private static DomainCategoryClientV1 categoryWrapper;

    @BeforeClass
    public static void start() {
        // Port 0 lets the server take any free port; the three type names get ids 1, 2 and 3 in
        // this order, which listsAndGetsResourceTypes and the deprecated-client test rely on.
        service = SpringApplication.run(CategoryCenterStub.class, "--server.port=0", "--spring.jmx.enabled=false",
                "--resource-types=Host,Disk,Net");
        // local.server.port holds the port actually bound; it must be set before the caller
        // starts, since a system property outranks the localhost:8080 default that start supplies.
        System.setProperty("category-center.ribbon.listOfServers",
                "localhost:" + service.getEnvironment().getProperty("local.server.port"));
        caller = CategoryClientExample.start();
        categories = caller.getBean(cn.syvatec.gtc.category.client.v1.DomainCategoryClient.class);
        categoryWrapper = caller.getBean(DomainCategoryClientV1.class);
    }

    @AfterClass
    public static void stop() {
        caller.close();
        service.close();
    }

    @Test
    public void listsRootsChildrenAndByType() {
        insertCategory("Hardware", "Host");
        insertCategory("Software", "Disk");
        insertCategory("Hardware/Disks", "Disk");

        // names gives last segments, so the child Hardware/Disks appears as Disks and must not be
        // among the roots.
        assertThat(names(categoryWrapper.listRoots())).contains("Hardware", "Software").doesNotContain("Disks");
        // containsExactly can be used here because no other test inserts under Hardware.
        assertThat(names(categoryWrapper.list("Hardware"))).containsExactly("Disks");
        // The Disk filter keeps the root Software and drops the Host root Hardware.
        assertThat(names(categoryWrapper.listRoots("Disk"))).contains("Software").doesNotContain("Hardware");
        // Hardware's only child, Disks, is of type Disk, so asking for Host children gives an
        // empty page.
        assertThat(names(categories.list("Hardware", "Host"))).isEmpty();
    }

    @Test
    public void getsCategoryWithAndWithoutType() {
        String id = insertCategory("Printers", "Host");

        assertThat(categoryWrapper.get(id).getFullName()).isEqualTo("Printers");
        assertThat(categories.get(id, "Host").getName()).isEqualTo("Printers");
        // A type other than the stored one is expected to give 404, just like an unknown id.
        assertNotFound(() -> categories.get(id, "Disk"));
        assertNotFound(() -> categoryWrapper.get("no-such-id"));
    }

    @Test
    public void validatesOnlyName() {
        String id = insertCategory("Routers", "Net");

        // With no id, the stored Routers makes the name taken; passing that category's own id
        // excludes it, so the same name then counts as free.
        assertThat(categoryWrapper.validOnlyName(null, "Routers")).isFalse();
        assertThat(categoryWrapper.validOnlyName(id, "Routers")).isTrue();
        assertThat(categoryWrapper.validOnlyName(null, "Switches")).isTrue();
    }

    @Test
    public void updatesAndDeletesCategory() {
        String id = insertCategory("Monitors", "Host");
        DomainCategory renamed = category("Screens", "Host");

        // The replacement carries no id; the test expects it to be stored under the path id,
        // keeping the old id valid.
        categoryWrapper.update(id, renamed);
        assertThat(categoryWrapper.get(id).getName()).isEqualTo("Screens");
        categoryWrapper.delete(id);
        assertNotFound(() -> categoryWrapper.get(id));
    }

    @Test
    public void managesResourcesThroughWrapper() {
        DomainResourceClientV1 resources = caller.getBean(DomainResourceClientV1.class);
        String first = resources.insert(resource("disk-a", "Disk"));
        resources.insert(resource("disk-b", "Disk"));
        String third = resources.insert(resource("disk-c", "Disk"));
        resources.insert(resource("disk-host", "Host"));

        // disk-host also contains the key disk- but is dropped by the Disk type, leaving a total
        // of three.
        assertThat(resources.list("disk-", "Disk").getTotal()).isEqualTo(3);
        // Page index 1 of size 2 over disk-a, disk-b and disk-c skips two, so only disk-c is
        // expected, while total still counts all three.
        PageResult<DomainResource> secondPage = resources.list("disk-", "Disk", new PageRequest(1, 2));
        assertThat(secondPage.getTotal()).isEqualTo(3);
        assertThat(secondPage.getContent()).extracting(DomainResource::getId).containsExactly(third);
        assertThat(resources.get(first).getName()).isEqualTo("disk-a");
        // Through this wrapper, update and delete answer the id they acted on.
        assertThat(resources.update(first, resource("disk-z", "Disk"))).isEqualTo(first);
        assertThat(resources.get(first).getName()).isEqualTo("disk-z");
        assertThat(resources.delete(first)).isEqualTo(first);
        assertNotFound(() -> resources.get(first));
    }

    @Test
    public void listsAndGetsResourceTypes() {
        ResourceTypeClientV1 resourceTypes = caller.getBean(ResourceTypeClientV1.class);

        // With no page given, all types are expected in the order passed to --resource-types.
        assertThat(resourceTypes.list().getContent()).extracting(ResourceType::getName).containsExactly("Host", "Disk", "Net");
        PageResult<ResourceType> secondPage = resourceTypes.list(PageRequest.of(1, 2));
        assertThat(secondPage.getContent()).extracting(ResourceType::getName).containsExactly("Net");
        assertThat(secondPage.getTotal()).isEqualTo(3);
        // Id 2 is Disk because ids follow that startup order.
        assertThat(resourceTypes.get("2").getName()).isEqualTo("Disk");
    }

    @Test
    public void deprecatedClientsWrapAnswersInBaseResult() {
        // This is the deprecated client of this package, not the v1 client held in categories; it
        // returns BaseResult.
        DomainCategoryClient oldCategories = caller.getBean(DomainCategoryClient.class);
        String id = insertCategory("Cables", "Net");
        // Old list calls put a bare list in data, with no total.
        assertThat(oldCategories.listRoots("Net").getData()).extracting(DomainCategory::getId).contains(id);
        assertThat(oldCategories.get(id).getData().getName()).isEqualTo("Cables");
        // An unknown id comes back as code 404 in the body rather than as a FeignException.
        assertThat(oldCategories.get("no-such-id").getCode()).isEqualTo(404);

        DomainResourceClient oldResources = caller.getBean(DomainResourceClient.class);
        // Old insert answers the whole stored resource, so its id is read from data.
        BaseResult<DomainResource> inserted = oldResources.insert(resource("old-a", "Net"));
        String resourceId = inserted.getData().getId();
        oldResources.insert(resource("old-b", "Net"));
        assertThat(inserted.getCode()).isEqualTo(200);
        assertThat(oldResources.list().getData()).extracting(DomainResource::getId).contains(resourceId);
        // Page -1 lists all matches; the extra name entry is expected to narrow the two old-
        // matches to old-b alone.
        assertThat(oldResources.list("old-", "Net", -1, 0, Collections.singletonMap("name", "old-b")).getData())
                .extracting(DomainResource::getName).containsExactly("old-b");
        assertThat(oldResources.get(resourceId).getData().getName()).isEqualTo("old-a");
        assertThat(oldResources.update(resourceId, resource("old-z", "Net")).getData().getName()).isEqualTo("old-z");
        // Delete answers the removed resource, which carries the name set by the update just
        // before.
        assertThat(oldResources.delete(resourceId).getData().getName()).isEqualTo("old-z");
        assertThat(oldResources.get(resourceId).getCode()).isEqualTo(404);

        ResourceTypeClient oldTypes = caller.getBean(ResourceTypeClient.class);
        // Page -1 is expected to return all three types regardless of size 20.
        assertThat(oldTypes.list(-1, 20, Collections.emptyMap()).getData()).hasSize(3);
        assertThat(oldTypes.get("3").getData().getName()).isEqualTo("Net");
        // Only three types exist, so id 9 is expected to give code 404.
        assertThat(oldTypes.get("9").getCode()).isEqualTo(404);
    }

    private static String insertCategory(String fullName, String type) {
        return categoryWrapper.insert(category(fullName, type));
    }

    /**
     * Builds through the example's helper, so the name is the last fullName segment, then adds the
     * type that the list and get calls filter by.
     */
    private static DomainCategory category(String fullName, String type) {
        DomainCategory category = CategoryClientExample.category(fullName);
        category.setType(type);
        return category;
    }

    private static DomainResource resource(String name, String type) {
        DomainResource resource = new DomainResource();
        resource.setName(name);
        resource.setType(type);
        return resource;
    }

    /**
     * Keeps only last-segment names, not full names, and only from the one page returned.
     */
    private static List<String> names(PageResult<DomainCategory> page) {
        return page.getContent().stream().map(DomainCategory::getName).collect(Collectors.toList());
    }

    /**
     * The v1 clients are expected to signal a missing item by throwing FeignException with HTTP
     * status 404.
     */
    private static void assertNotFound(Runnable call) {
        assertThatThrownBy(call::run).isInstanceOfSatisfying(FeignException.class,
                e -> assertThat(e.status()).isEqualTo(404));
    }

}
