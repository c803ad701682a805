// Stand-in for the Zendesk help center service behind HelpMvp$Model (the SDK and its service
// can't be had): serves the sections and articles of a small data file shipped in the app's
// assets, help_center_articles.json.
package zendesk.support.guide;

import android.content.Context;

import com.zendesk.service.ZendeskCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zendesk.support.ArticleItem;
import zendesk.support.HelpItem;
import zendesk.support.SectionItem;

/**
 * The data file holds {"sections": [{"id", "category_id", "name", "articles": [{"id", "title",
 * "body", "labels": [...]}]}]}. Results are delivered at once, on the calling thread.
 */
public class BundledHelpModel implements HelpMvp$Model {

    public static final String DATA_FILE = "help_center_articles.json";

    private final Context context;

    public BundledHelpModel(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Each section that has matching articles, followed by those articles. Null or empty id lists
     * and labels do not filter; an article must carry every label asked for.
     */
    @Override
    public void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labelNames, ZendeskCallback<List<HelpItem>> callback) {
        List<HelpItem> items = new ArrayList<>();
        JSONArray sections = load();
        for (int i = 0; i < sections.length(); i++) {
            JSONObject section = sections.optJSONObject(i);
            if (!isWanted(categoryIds, section.optLong("category_id")) || !isWanted(sectionIds, section.optLong("id"))) {
                continue;
            }
            List<ArticleItem> articles = articlesOf(section, labelNames);
            if (!articles.isEmpty()) {
                items.add(new SectionItem(section.optLong("id"), section.optString("name")));
                items.addAll(articles);
            }
        }
        callback.onSuccess(items);
    }

    @Override
    public void getArticlesForSection(SectionItem sectionItem, String[] labelNames, ZendeskCallback<List<ArticleItem>> callback) {
        List<ArticleItem> articles = new ArrayList<>();
        JSONArray sections = load();
        for (int i = 0; i < sections.length(); i++) {
            JSONObject section = sections.optJSONObject(i);
            if (sectionItem.getId() != null && sectionItem.getId() == section.optLong("id")) {
                articles = articlesOf(section, labelNames);
                break;
            }
        }
        callback.onSuccess(articles);
    }

    private static boolean isWanted(List<Long> ids, long id) {
        return ids == null || ids.isEmpty() || ids.contains(id);
    }

    private static List<ArticleItem> articlesOf(JSONObject section, String[] labelNames) {
        List<ArticleItem> articles = new ArrayList<>();
        JSONArray array = section.optJSONArray("articles");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject article = array.optJSONObject(i);
            if (hasLabels(article.optJSONArray("labels"), labelNames)) {
                articles.add(new ArticleItem(article.optLong("id"), section.optLong("id"),
                        article.optString("title"), article.optString("body")));
            }
        }
        return articles;
    }

    private static boolean hasLabels(JSONArray labels, String[] labelNames) {
        if (labelNames == null) {
            return true;
        }
        List<String> present = new ArrayList<>();
        for (int i = 0; labels != null && i < labels.length(); i++) {
            present.add(labels.optString(i));
        }
        return present.containsAll(Arrays.asList(labelNames));
    }

    private JSONArray load() {
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("sections");
        } catch (IOException | JSONException e) {
            // The file ships with the app, so a missing or broken one is a build fault.
            throw new IllegalStateException("help center data " + DATA_FILE + " could not be read", e);
        }
    }
}
