// Stand-in for the Zendesk Support SDK's zendesk.support.SectionItem (the SDK is not served).
package zendesk.support;

public class SectionItem {
}
