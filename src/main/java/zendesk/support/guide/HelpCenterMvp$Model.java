package zendesk.support.guide;

import e.i.c.f_2;

import java.util.List;

import zendesk.support.SearchArticle;
import zendesk.support.SupportSdkSettings;

/**
 * Model side of help center search; every result reaches the caller only through the callback
 * argument.
 */
public interface HelpCenterMvp$Model {
    void getSettings(f_2<SupportSdkSettings> callback);

    void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labelNames, f_2<List<SearchArticle>> callback);
}
