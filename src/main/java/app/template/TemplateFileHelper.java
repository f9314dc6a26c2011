/*
 * Static entry points over TemplateManager and TemplateDiffManager: they report whether templates
 * are usable, read and touch stored template records, and find template files to serve to a
 * WebView. File lookup first tries the current manifest's resources archive, which maps a template
 * id to a file name. It then falls back to a manifest resource whose URL matches and whose file
 * passes an md5 comparison. Reading a template through getAndUpdateTemplate refreshes its
 * timestamp, which keeps it out of the first batch of trimmed records.
 */
package app.template;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebResourceResponse;

import ad.resource.ResourceMimeProvider;
import app.resource.manifest.Manifest;
import app.resource.manifest.ResourceInfo;
import app.resource.manifest.ResourceInfoBuilder;
import app.threadpool.PriorityRunnable;
import app.threadpool.ThreadPools;

import com.bytedance.sdk.component.utils.e;
import com.bytedance.sdk.component.utils.g;
import com.bytedance.sdk.component.utils.m;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class TemplateFileHelper {

    /**
     * Serializes the background timestamp writes made by updateTemplateTime.
     */
    public static Object fileLock = new Object();

    public static boolean isTemplateEnabled() {
        return TemplateManager.getInstance().isUsable();
    }
    public static Manifest getTemplateConfig() {
        return TemplateManager.getInstance().getCurrentTemplate();
    }

    public static void initConfig() {
        // Called only to create the TemplateManager singleton; the return value is discarded.
        TemplateManager.getInstance();
    }
    public static Set<String> getTemplateIdSet(String bannerId) {
        return TemplateDiffManager.getInstance().getTemplateSet(bannerId);
    }
    public static ResourceInfo getTemplateInfo(String tmpId) {
        return TemplateDiffManager.getInstance().getTemplateById(tmpId);
    }

    public static ResourceInfo getAndUpdateTemplate(String tmpId) {
        if (TextUtils.isEmpty(tmpId)) {
            return null;
        }
        ResourceInfo tplImpl = TemplateDiffManager.getInstance().getTemplateById(tmpId);
        if (tplImpl != null) {
            // The size field holds the last-use time, and checkAndDeleteOldTemplates deletes the
            // smallest values first, so this record now counts as recent. The object in memory
            // changes at once; the stored copy changes later on the IO pool.
            tplImpl.withSize(System.currentTimeMillis());
            updateTemplateTime(tplImpl);
        }
        return tplImpl;
    }

    public static void updateTemplateTime(final ResourceInfo dynamicModel) {
        PriorityRunnable runnable = new PriorityRunnable("updateTmplTime") {
            @Override
            public void run() {
                synchronized (fileLock) {
                    TemplateDbHelper.getInstance().saveTemplate(dynamicModel);
                }
            }
        };
        ThreadPools.executeOnIo(runnable, 10);
    }

    public static boolean hasTemplatePlugin(JSONObject obj) {
        if (obj == null) {
            return false;
        }
        Object bannerId = obj.opt("template_Plugin");
        // Any non-null value with non-empty text counts, so JSONObject.NULL, whose text is "null",
        // returns true.
        return bannerId == null ? false : !TextUtils.isEmpty(bannerId.toString());
    }

    /**
     * Returns the first archive pair whose second element equals templateId, as a file in the
     * template directory named by the first element. Returns null when there is no archive, when
     * the list is empty, when nothing matches or when no current manifest is loaded.
     */
    public static File findTemplateFile(String templateId) {
        Manifest templateModel = getTemplateConfig();
        if (templateModel == null) {
            return null;
        }
        Manifest.ResourcesArchive archive = templateModel.getResourcesArchive();
        if (archive == null) {
            return null;
        }
        List<Pair<String, String>> pairList = archive.getMap();
        if (pairList != null && pairList.size() > 0) {
            Iterator<Pair<String, String>> pairIterator = pairList.iterator();
            Pair pair;
            do {
                if (!pairIterator.hasNext()) {
                    return null;
                }

                pair = pairIterator.next();
            } while (pair.second == null || !((String) pair.second).equals(templateId));

            return new File(TemplateManager.getTemplateDir(), (String) pair.first);
        } else {
            return null;
        }
    }

    public static WebResourceResponse createHtmlResponse(String templateId, ResourceMimeProvider bidres, String tmpContent) {
        File file = findTemplateFile(templateId);
        if (file == null) {
            // Falls back to treating the id as the URL of a resource in the manifest.
            file = findCachedFile(templateId);
        }
        if (file != null) {
            try {
                // The opened stream is handed to the response for reading; any failure, such as a
                // missing file, is logged and null is returned.
                WebResourceResponse response = new WebResourceResponse(bidres.getMimeType(), "utf-8", new FileInputStream(file));
                return response;
            } catch (Throwable e) {
                m.b("TTDynamic", "get html WebResourceResponse error", e);
            }
        }
        return null;
    }

    public static File findCachedFile(String url) {
        // The manifest is read only when templates are usable.
        if (!isTemplateEnabled()) {
            return null;
        }
        Manifest template = getTemplateConfig();
        Iterator<Manifest.Resource> resourceIterator = template.getResources().iterator();
        Manifest.Resource resource;
        do {
            if (!resourceIterator.hasNext()) {
                return null;
            }

            resource = resourceIterator.next();
        } while (resource.getUrl() == null || !resource.getUrl().equals(url));

        // only the first resource with this url counts; its file must match the md5
        String fileName = e.a(resource.getUrl());
        File file = new File(TemplateManager.getTemplateDir(), fileName);
        String md5 = e.a(file);

        // A resource with no md5 never matches, so its file is never returned.
        if (resource.getMd5() != null && resource.getMd5().equals(md5)) {
            return file;
        }
        return null;
    }

    /**
     * Clears the version checker first, then passes the template directory's parent, or the
     * directory itself when it has no parent, to g.a. Stops early when the directory is missing,
     * and ignores any Throwable.
     */
    public static void cleanCacheDir() {
        try {
            TemplateVersionChecker.clear();
            File file = TemplateManager.getTemplateDir();
            if (file == null || !file.exists()) {
                return;
            }
            if (file.getParentFile() != null) {
                g.a(file.getParentFile());
            } else {
                g.a(file);
            }
        } catch (Throwable e) {

        }

    }

    public static void saveTemplate(ResourceInfoBuilder resourceInfoBuilder) {
        // The builder's checksum field is passed as the app id override, so an empty checksum
        // means the configured app id is used.
        TemplateDiffManager.getInstance().saveTemplate(resourceInfoBuilder, resourceInfoBuilder.checksum);
    }

    public static String getTemplateRootPath() {
        File dir = TemplateManager.getTemplateDir();
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * Returns the current manifest's main value, or null when no manifest is loaded.
     */
    public static String getConfigString() {
        Manifest templateConfig = getTemplateConfig();
        if (templateConfig == null) {
            return null;
        }
        String string = templateConfig.getMain();
        return string;
    }
}
