// Stand-in for the Zendesk SDK's callback type com.zendesk.service.ZendeskCallback (the SDK is not served).
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);
}
