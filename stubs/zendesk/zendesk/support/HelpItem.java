// Stand-in for the Zendesk Support SDK's zendesk.support.HelpItem (the SDK is not served).
package zendesk.support;

/**
 * One entry of the help center: a section or an article.
 */
public class HelpItem {

    private final Long id;
    private final String name;

    public HelpItem(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
