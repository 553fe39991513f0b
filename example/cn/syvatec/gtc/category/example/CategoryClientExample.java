/*
 * Runs a command-line caller of the category service. It starts a Spring context with no web
 * server, with Feign clients scanned from the client package. It inserts one category per argument
 * through DomainCategoryClientV1, then prints the root categories and the children of each
 * argument. CategoryClientTest reuses start and category, so start must keep working with no
 * arguments.
 */
package cn.syvatec.gtc.category.example;

import cn.syvatec.gtc.category.client.DomainCategoryClientV1;
import cn.syvatec.gtc.category.common.dto.DomainCategory;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 示例调用方: 按 README 的设置创建客户端. 对每个参数 (类目的 fullName, 如 Hardware/Disks) 插入一个类目,
 * 然后打印根类目和每个参数下的类目
 */
@SpringBootApplication(scanBasePackages = "cn.syvatec.gtc.category.client")
@EnableFeignClients(basePackages = "cn.syvatec.gtc.category.client")
public class CategoryClientExample {

    /**
     * Starts a non-web caller context set up as README tells; the service is on localhost:8080 unless
     * category-center.ribbon.listOfServers says otherwise.
     */
    public static ConfigurableApplicationContext start(String... args) {
        // properties() sets Spring default properties, the lowest-priority source, so a system
        // property of the same name wins over localhost:8080; CategoryClientTest relies on this to
        // point the clients at its own port.
        return new SpringApplicationBuilder(CategoryClientExample.class)
                .web(WebApplicationType.NONE)
                .properties("spring.main.allow-bean-definition-overriding=true",
                        "category-center.ribbon.listOfServers=localhost:8080")
                .run(args);
    }

    public static void main(String[] args) {
        // try-with-resources closes the context after printing, so the program ends instead of
        // leaving the caller context running.
        try (ConfigurableApplicationContext context = start()) {
            DomainCategoryClientV1 client = context.getBean(DomainCategoryClientV1.class);
            for (String fullName : args) {
                // Every argument is inserted before anything is listed, so the listings below
                // already include these categories.
                System.out.println("inserted " + fullName + ": id " + client.insert(category(fullName)));
            }
            // Only the page's content is printed; its total is ignored.
            System.out.println("roots: " + names(client.listRoots().getContent()));
            for (String fullName : args) {
                System.out.println("under " + fullName + ": " + names(client.list(fullName).getContent()));
            }
        }
    }

    /**
     * A category at fullName, named by its last segment.
     */
    public static DomainCategory category(String fullName) {
        DomainCategory category = new DomainCategory();
        // For Hardware/Disks, lastIndexOf gives 8, so the name is Disks; with no slash it gives -1
        // and substring(0) keeps the whole string, so a root's name equals its fullName.
        category.setName(fullName.substring(fullName.lastIndexOf('/') + 1));
        category.setFullName(fullName);
        return category;
    }

    /**
     * Formats, for example, [Hardware (id 1), Software (id 2)]; an empty list prints as [].
     */
    private static String names(List<DomainCategory> categories) {
        return categories.stream().map(category -> category.getFullName() + " (id " + category.getId() + ")")
                .collect(Collectors.joining(", ", "[", "]"));
    }

}
