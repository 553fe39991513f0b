/*
 * Holds one page of matches plus the count of all matches, so total can exceed the content's size,
 * as when three matches are cut into pages of two.
 */
package cn.syvatec.gtc.common.http.result;

import java.util.List;

/**
 * 分页结果: content 为一页匹配项, total 为全部匹配项的数量
 *
 * @param <T> 元素类型
 */
public class PageResult<T> {

    private List<T> content;

    private long total;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

}
