// Stand-in for the Zendesk Support SDK's zendesk.support.SupportSdkSettings (the SDK is not served).
package zendesk.support;

public class SupportSdkSettings {
}
