// Stand-in for the Zendesk Support SDK's zendesk.support.ArticleItem (the SDK is not served).
package zendesk.support;

/**
 * A help center article: its title (the name), the section it sits in and, in this stand-in, its
 * text as well.
 */
public class ArticleItem extends HelpItem {

    private final Long sectionId;
    private final String body;

    public ArticleItem(Long id, Long sectionId, String name, String body) {
        super(id, name);
        this.sectionId = sectionId;
        this.body = body;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public String getBody() {
        return body;
    }
}
