// Stand-in for the Zendesk Support SDK's zendesk.support.HelpItem (the SDK is not served).
package zendesk.support;

public class HelpItem {
}
