// Stand-in for the Zendesk Support SDK's zendesk.support.SearchArticle (the SDK is not served).
package zendesk.support;

public class SearchArticle {
}
