/*
 * Keeps the stored template records in step with template updates. saveTemplate hands a builder's
 * fields to an IO thread, where saveTemplateInternal either writes the record directly or, when
 * the URL or version is missing, fetches JSON and writes that instead. Each write goes through
 * TemplateDbHelper and is followed by a trim that deletes the records with the oldest timestamps
 * once the count passes the configured limit. After saving, TemplateManager is asked to reload
 * when templates are not usable yet or the version check passes.
 */
package app.template;

import android.text.TextUtils;

import app.net.NetRequest;
import app.net.request.GetExecutor;
import app.resource.manifest.ResourceInfo;
import app.resource.manifest.ResourceInfoBuilder;
import app.template.core.AppConfig;
import app.template.core.ServiceContainer;
import app.threadpool.PriorityRunnable;
import app.threadpool.ThreadPools;

import com.bytedance.sdk.component.utils.m;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class TemplateDiffManager {

    public AtomicBoolean checking = new AtomicBoolean(false);
    public volatile static TemplateDiffManager instance;

    /**
     * Creates the single instance lazily with double-checked locking; the volatile field lets
     * other threads see only a fully built instance.
     */
    public static TemplateDiffManager getInstance() {
        if (instance == null) {
            synchronized (TemplateDiffManager.class) {
                if (instance == null) {
                    instance = new TemplateDiffManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty id returns null without touching the database.
     */
    public ResourceInfo getTemplateById(String tmpId) {
        if (TextUtils.isEmpty(tmpId)) {
            return null;
        }
        return TemplateDbHelper.getInstance().getTemplateById(tmpId);
    }

    public Set<String> getTemplateSet(String bannerId) {
        if (TextUtils.isEmpty(bannerId)) {
            return null;
        }
        return TemplateDbHelper.getInstance().getIdsByRit(bannerId);
    }

    /**
     * Reads the builder by field: name becomes tmpId, description becomes md5, title becomes
     * tplVersion, and url and label pass through unchanged.
     */
    public void saveTemplate(ResourceInfoBuilder tplInfo, String diffTmplAppId) {

        if (tplInfo == null) {
            m.b("TmplDiffManager", "saveTemplate error: tplInfo == null");
            return;
        }
        final String tmpId = tplInfo.name;
        final String md5 = tplInfo.description;
        final String tplVersion = tplInfo.title;
        final String tmpUrl = tplInfo.url;
        String label = tplInfo.label;

        String appId = "";
        if (ServiceContainer.getInstance().getAppConfig() != null) {
            appId = ServiceContainer.getInstance().getAppConfig().getAppId();
        }
        // A non-empty diffTmplAppId overrides the configured app id; with no AppConfig and no
        // override, the app id is the empty string.
        final String finalAppId = TextUtils.isEmpty(diffTmplAppId) ? appId : diffTmplAppId;
        if (TextUtils.isEmpty(tmpId)) {
            m.b("TmplDiffManager", "saveTemplate error:tmpId is empty");
            return;
        }
        final String finalLabel = label;
        // The write, any network fetch and the trim all run on the IO pool, so this method returns
        // before anything is stored.
        PriorityRunnable saveTemplate = new PriorityRunnable("saveTemplate") {
            @Override
            public void run() {
                saveTemplateInternal(tmpId, md5, tplVersion, tmpUrl, finalLabel, finalAppId);
            }
        };
        ThreadPools.executeOnIo(saveTemplate, 10);
    }

    public void deleteTemplates(Set<String> tmpIds) {
        try {
            TemplateDbHelper.getInstance().deleteTemplates(tmpIds);
        } catch (Throwable e) {
            m.a("TmplDiffManager", e.getMessage());
        }
    }

    /**
     * Synchronized so that queued saves read and then write a record one at a time, and an
     * existing record cannot be overwritten in the middle of another save.
     */
    public final synchronized void saveTemplateInternal(String tmpId, String md5, String tplVersion, String tmpUrl, String label, String appId) {
        ResourceInfo existing = getTemplateById(tmpId);
        boolean store = false;
        // Example: an existing id with an empty tmpUrl returns here with no write and no reload;
        // with both a URL and a version it is overwritten.
        if (existing != null) {
            if (TextUtils.isEmpty(tmpUrl) || TextUtils.isEmpty(tplVersion)) {
                return;
            } else {
                store = true;
            }
        } else {
            // For a new id, a missing URL or a missing version falls back to fetching the template
            // JSON, with md5 used as the request URL.
            if (TextUtils.isEmpty(tmpUrl)) {
                saveTemplateFromJson(md5, appId, tmpId);
            } else {
                if (TextUtils.isEmpty(tplVersion)) {
                    saveTemplateFromJson(md5, appId, tmpId);
                } else {
                    store = true;
                }
            }
        }
        if (store) {
            storeTemplate(appId, tmpId, tplVersion, md5, tmpUrl, label);
        }
        // Reached after every write or fetch; a reload is forced while templates are not usable,
        // even when label fails the version check.
        boolean isCheckPass = TemplateVersionChecker.checkVersion(label);
        if (!TemplateFileHelper.isTemplateEnabled() || isCheckPass) {
            TemplateManager.getInstance().loadTemplate(true);
        }
    }

    /**
     * Runs on the caller's thread, which is the IO pool when reached from saveTemplate. Nothing is
     * saved when md5 is empty, when the request fails, or when the response's md5, version or data
     * field is empty. saveTemplateInternal still runs its own reload check after this returns.
     */
    public final void saveTemplateFromJson(String md5, String appId, String tmpId) {
        if (TextUtils.isEmpty(md5)) {
            return;
        }
        JSONObject json = requestTemplateJson(md5);
        if (json != null) {
            String bannerReq = json.optString("md5");
            String l = json.optString("version");
            String template = json.optString("data");

            if (TextUtils.isEmpty(bannerReq) || TextUtils.isEmpty(l) || TextUtils.isEmpty(template)) {
                return;
            }
            // The response md5 goes to description, the request URL to url, data to label and
            // version to checksum; the current time in size places the record for trimming.
            ResourceInfo tplImpl = new ResourceInfo().withName(appId).withTitle(tmpId).withDescription(bannerReq).withUrl(md5).withLabel(template).withChecksum(l).withSize(System.currentTimeMillis());
            TemplateDbHelper.getInstance().saveTemplate(tplImpl);
            checkAndDeleteOldTemplates();

            boolean check = TemplateVersionChecker.checkVersion(l);
            if (check) {
                tplImpl.withChecksum(l);
                TemplateManager.getInstance().loadTemplate(true);
            }
        }
    }

    /**
     * Arguments map by position to name, title, description, url, label and checksum;
     * saveTemplateInternal passes appId, tmpId, tplVersion, md5, tmpUrl and label. The title
     * therefore holds the template id, which the trim uses as the delete key.
     */
    public final void storeTemplate(String md5, String checksumMd5, String tmpName, String fileSize, String tmpUrl, String resRef) {
        ResourceInfo tmpImpl = new ResourceInfo().withName(md5).withTitle(checksumMd5).withDescription(tmpName).withUrl(fileSize).withLabel(tmpUrl).withChecksum(resRef).withSize(System.currentTimeMillis());
        TemplateDbHelper.getInstance().saveTemplate(tmpImpl);
        checkAndDeleteOldTemplates();
    }

    public final void checkAndDeleteOldTemplates() {
        if (ServiceContainer.getInstance().getAppConfig() == null) {
            return;
        }
        // A configured limit of zero or less falls back to 100.
        int groupSize = ServiceContainer.getInstance().getAppConfig().getMaxTemplateCount();
        if (groupSize <= 0) {
            groupSize = 100;
        }
        List<ResourceInfo> groups = TemplateDbHelper.getInstance().getAllTemplates();
        if (groups != null && !groups.isEmpty()) {
            if (groupSize < groups.size()) {
                // sorted by saved time, oldest first; trim down to 75% of the limit
                Map<Long, ResourceInfo> maxDeleteValueMap = new TreeMap();
                // Records that share the same timestamp overwrite each other in this map, so only
                // one of them can be picked for deletion.
                for (ResourceInfo group : groups) {
                    maxDeleteValueMap.put(group.getSize(), group);
                }
                Set<String> deleteSet = new HashSet();
                // Example: a limit of 100 with 120 records gives 120 - 75 = 45 deletions, leaving
                // 75. A limit of 10 with 11 records gives 11 - 7.5 = 3.5, which is truncated to 3.
                int needDeleteCount = (int) ((float) groups.size() - (float) groupSize * 0.75f);
                int index = 0;
                Set<Map.Entry<Long, ResourceInfo>> entrySet = maxDeleteValueMap.entrySet();
                Map.Entry<Long, ResourceInfo> entry;
                Iterator<Map.Entry<Long, ResourceInfo>> entryIterator = entrySet.iterator();
                while (entryIterator.hasNext()) {
                    entry = entryIterator.next();
                    // The loop walks the whole map, but only the first needDeleteCount entries,
                    // the oldest ones, are collected.
                    if (entry != null && index < needDeleteCount) {
                        ++index;
                        entry.getKey();
                        ResourceInfo group = entry.getValue();
                        if (group != null) {
                            deleteSet.add(group.getTitle());
                        }
                    }
                }
                // deleteTemplates logs and swallows errors, so the trim cannot make a save fail.
                deleteTemplates(deleteSet);
                checking.set(false);
                return;
            }
        }

        // Reached when the count is within the limit or there are no records; this path only logs.
        StringBuilder sb = new StringBuilder();
        sb.append("end doCheckAndDeleteTask maxTplCnt,local size");
        sb.append(groupSize);
        sb.append(", Number of templates currently stored");
        sb.append(groups != null ? groups.size() : 0);
        m.a("TmplDiffManager", sb.toString());
    }

    /**
     * The argument is used as the request URL. Returns null when AppConfig is missing, when the
     * response is null or not enabled, when the body is null, or when the body is not valid JSON.
     */
    public final JSONObject requestTemplateJson(String templateId) {
        AppConfig appConfig = ServiceContainer.getInstance().getAppConfig();
        if (appConfig == null) {
            return null;
        }
        GetExecutor getExecutor = appConfig.getRequester();
        // Sets the URL on the requester taken from AppConfig, then executes it synchronously on
        // this thread.
        getExecutor.setUrl(templateId);
        NetRequest response = getExecutor.execute();
        if (response != null) {
            try {
                if (response.isEnabled() && response.getBody() != null) {
                    return new JSONObject(response.getBody());
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
