// Stand-in for the Zendesk Support SDK's zendesk.support.ArticleItem (the SDK is not served).
package zendesk.support;

public class ArticleItem {
}
