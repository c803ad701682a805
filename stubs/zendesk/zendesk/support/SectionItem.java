// Stand-in for the Zendesk Support SDK's zendesk.support.SectionItem (the SDK is not served).
package zendesk.support;

/**
 * A help center section; its articles name it by id.
 */
public class SectionItem extends HelpItem {

    public SectionItem(Long id, String name) {
        super(id, name);
    }
}
