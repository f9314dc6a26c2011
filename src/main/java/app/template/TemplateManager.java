/*
 * Keeps a local directory of template files in step with a remote manifest. Construction schedules
 * initTemplates on the init pool, which prepares ManifestStore, clears initPending, checks the
 * local files and then runs a load. loadTemplate fetches the latest manifest and compares its
 * version with the stored one. It then either downloads one archive or downloads each changed
 * resource, saves the manifest and deletes files the remote dropped. The flags initPending and
 * loading gate loadTemplate so that only one load runs at a time, while retryCount and
 * lastUpdateTime let checkRetry start one more load after a finished one.
 */
package app.template;

import android.text.TextUtils;
import android.util.Pair;

import app.net.NetRequest;
import app.net.request.CallHelper;
import app.resource.manifest.Manifest;
import app.template.core.ServiceContainer;
import app.threadpool.PriorityRunnable;
import app.threadpool.ThreadPools;
import app.update.UpdateNotifier;

import com.bytedance.sdk.component.utils.e;
import com.bytedance.sdk.component.utils.m;
import com.bytedance.sdk.component.utils.r;
import com.bytedance.sdk.component.utils.z;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class TemplateManager {
    /**
     * Set lazily by getInstance with double-checked locking; volatile so a thread that sees a
     * non-null reference also sees a fully built manager.
     */
    public static volatile TemplateManager instance;
    /**
     * Filled by getTemplateDir; it stays null when building the path threw, so the next call tries
     * again.
     */
    public static File templateDir;

    // 是否仍在初始化
    public AtomicBoolean initPending = new AtomicBoolean(true);

    // 模板加载中
    public AtomicBoolean loading = new AtomicBoolean(false);

    // 模板是否可用（校验文件和md5）
    public boolean usable = false;

    // 是否请求更新模板
    public AtomicBoolean updateRequested = new AtomicBoolean(false);

    // 是否需要重试（正常加载完后，检测是否有重试操作）
    public AtomicInteger retryCount = new AtomicInteger(0);

    // 上次加载时间
    public AtomicLong lastUpdateTime = new AtomicLong();

    // 模板manager
    public static TemplateManager getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from building two managers, each of which
        // would schedule its own init task.
        if (instance == null) {
            synchronized (TemplateManager.class) {
                if (instance == null) {
                    instance = new TemplateManager();
                }
            }
        }
        return instance;
    }

    // 初始化模板
    public TemplateManager() {
        // The constructor only schedules work, so it returns before ManifestStore is ready; until
        // that task clears initPending, loadTemplate returns at once.
        initTemplates();
    }


    /**
     * 初始化模板
     */
    public final void initTemplates() {
        // The order inside this task matters: checkTemplateUsable and the load both read the
        // manifest that ManifestStore.init prepares.
        ThreadPools.executeInit(new PriorityRunnable("init") {
            @Override
            public void run() {
                //初始化模板部分能力
                ManifestStore.init();
                // Cleared before refreshTemplate runs, which would otherwise hit the initPending
                // guard and return without loading.
                initPending.set(false);
                // 检查模板是否可用
                checkTemplateUsable();
                // 从网络获取模板,检测更新模板
                refreshTemplate();
                // i() is posted through j() only when r.c accepts the config's e() value; the
                // inner null check repeats because the config is read again when the runnable
                // runs.
                if (ServiceContainer.getInstance().getAppConfig() != null && r.c(ServiceContainer.getInstance().getAppConfig().getContext())) {
                    ServiceContainer.getInstance().getAppConfig().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (ServiceContainer.getInstance().getAppConfig() != null) {
                                ServiceContainer.getInstance().getAppConfig().refresh();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 刷新模板
     */
    public void refreshTemplate() {
        // Passes false, so a call made while a load is running is dropped without raising
        // retryCount.
        this.loadTemplate(false);
    }

    /**
     * 重置模板
     */
    public void reset() {
        // Marks the templates as not usable and clears loading, so the next loadTemplate call is
        // not held back by an earlier load's flag.
        updateRequested.set(true);
        usable = false;
        loading.set(false);
    }

    /**
     * 开始更新模板
     *
     * @param invokedFromRefresh 加载中时是否记录一次重试
     */
    public void loadTemplate(boolean invokedFromRefresh) {
        // Loads are refused until the init task has run ManifestStore.init.
        if (initPending.get()) {
            // 未初始化，取消更新
            m.a("TemplateManager", "loadTemplate error1");
            return;
        }
        try {
            // Only one load at a time; a caller passing true that finds a load running leaves a
            // retry for checkRetry to consider when that load ends.
            if (!loading.compareAndSet(false, true)) {
                // 已经在加载中
                if (invokedFromRefresh) {
                    // 记录重试请求
                    retryCount.getAndIncrement();
                }
                m.a("TemplateManager", "loadTemplate error2: " + invokedFromRefresh);
                return;
            }
            // 设置正在加载中
            loading.set(true);
            // 请求模板数据
            Manifest latestTemplate = ServiceContainer.getInstance().getAppConfig().getTemplateConfig();
            Manifest currentTemplate = ManifestStore.getLocalManifest();

            // A null or invalid remote manifest reports code 109 and ends the load without
            // touching lastUpdateTime or calling checkRetry.
            if (latestTemplate == null || !latestTemplate.isValid()) {
                // 模板无效，直接返回
                loading.set(false);
                reportCode(109);
                m.a("TemplateManager", "loadTemplate error3");
                return;
            }

            // Only a version that ManifestStore reports as newer goes on; otherwise the load
            // counts as done and lastUpdateTime is refreshed, which restarts the window checkRetry
            // measures.
            boolean ret = ManifestStore.isNewerVersion(latestTemplate.getVersion());
            if (!ret) {
                // 模板版本小于模板缓存, 跳过更新
                loading.set(false);
                lastUpdateTime.set(System.currentTimeMillis());
                m.a("TemplateManager", "loadTemplate error4");
                return;
            }

            if (ret) {
                if (null != ServiceContainer.getInstance().getAppConfig()) {
                    // Listeners are told of the update through j() before any file is downloaded,
                    // so they hear of it even if the downloads below fail.
                    ServiceContainer.getInstance().getAppConfig().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            UpdateNotifier.getInstance().onTemplateUpdate();
                        }
                    });
                }
            }
            // The archive is tried first when its URL is non-empty; the per-resource download runs
            // only when no archive was fetched, and its null result on a failed download leaves
            // validUpdated false.
            boolean validUpdated = false;
            if (latestTemplate.getResourcesArchive() != null && !TextUtils.isEmpty(latestTemplate.getResourcesArchive().getUrl())) {
                validUpdated = downloadPackage(latestTemplate.getResourcesArchive().getUrl());
            }
            // 更新模板操作
            List<Manifest.Resource> removedTemplates = null;
            if (!validUpdated) {
                removedTemplates = collectChangedTemplates(latestTemplate, currentTemplate);
                validUpdated = removedTemplates != null;
            }
            // The manifest is saved only when downloads succeeded and either every resource file
            // matches its md5 or every archive entry exists. On the archive path removedTemplates
            // stays null, so deleteOldTemplateFiles returns at once.
            if (validUpdated && (isAllFilesValid(latestTemplate.getResources()) || hasAllFiles(latestTemplate.getResourcesArchive()))) {
                // 更新成功
                // 持久化模板信息
                ManifestStore.saveManifest(latestTemplate);
                ManifestStore.onManifestSaved();
                //删除远程已移除的模板文件
                deleteOldTemplateFiles(removedTemplates);
            }
            m.a("TemplateManager", "loadTemplate update success: " + latestTemplate.getVersion());
            // Every path past the version check ends the same way: usable is rechecked from
            // whichever manifest is now stored, loading is cleared and a pending retry is
            // considered.
            checkTemplateUsable();
            // 设置加载状态
            loading.set(false);
            lastUpdateTime.set(System.currentTimeMillis());
            // Runs after loading is cleared, so a load it starts is not turned away by the loading
            // guard.
            checkRetry();
        } catch (Throwable t) {
            // Any throwable from the steps above is caught here and passed to m.a, so it never
            // reaches the init task.
            m.a("TemplateManager", "loadTemplate error: ", t);
        }
    }

    /**
     * Each pair's first element is taken as a file name under the template directory and must be
     * an existing regular file. A null archive gives false, while a null or empty pair list gives
     * true.
     */
    public final boolean hasAllFiles(Manifest.ResourcesArchive archive) {
        if (archive == null) {
            return false;
        }
        List<Pair<String, String>> map = archive.getMap();
        if (map != null && map.size() > 0) {
            for (Pair<String, String> pair : map) {
                File file = new File(getTemplateDir(), pair.first);
                if (file.exists() && file.isFile()) {
                } else {
                    return false;
                }
            }
        }
        //这里的逻辑是如果map里面没有相关数据或者map数据完全匹配，则直接返回true
        return true;
    }

    /**
     * 下载需要更新的模板，并找出远程已移除的本地模板
     *
     * @param latestTemplate  远程全量模板
     * @param currentTemplate 本地模板
     * @return 需要删除的模板列表，下载失败时返回null
     */
    public final List<Manifest.Resource> collectChangedTemplates(
            Manifest latestTemplate,
            Manifest currentTemplate
    ) {

        // Three cases fill the lists. No local manifest, or an empty local list, downloads every
        // remote resource. An empty remote list removes every local one. Otherwise new or
        // md5-changed resources are downloaded and local ones absent remotely are removed, with
        // membership decided by Manifest.Resource equality.
        List<Manifest.Resource> removedTemplates = new ArrayList<>();
        // 需要更新的模板
        List<Manifest.Resource> changedTemplates = new ArrayList<>();
        // 已经更新完毕的模板
        List<Manifest.Resource> successTemplates = new ArrayList<>();
        // 本地模板为空,更新所有模板
        if (currentTemplate == null || currentTemplate.getResources().isEmpty()) {
            changedTemplates.addAll(latestTemplate.getResources());
            m.a("TemplateManager", "loadTemplate update1");
        } else {
            if (latestTemplate.getResources().isEmpty()) {
                // 远程模板为空，删除所有本地模板
                removedTemplates.addAll(currentTemplate.getResources());
                m.a("TemplateManager", "loadTemplate update2");
            } else {
                // 对比远程模板中是否有需要更新的
                // 需要更新的模板：远程中新增的模板、本地模板中有，但是前后md5不一样的模板
                for (Manifest.Resource remoteTemplate : latestTemplate.getResources()) {
                    if (!currentTemplate.getResources().contains(remoteTemplate)) {
                        // 本地不存在该模板
                        changedTemplates.add(remoteTemplate);
                    } else {
                        // 本地存在该模板，判断内容是否更新 md5
                        Manifest.Resource localTemplate = ManifestStore.getResource(remoteTemplate.getUrl());
                        // The md5 compared is the one ManifestStore holds for the same URL; a
                        // remote resource with a null md5 or no stored entry is not downloaded
                        // again.
                        if (localTemplate != null && remoteTemplate.getMd5() != null && !remoteTemplate.getMd5().equals(localTemplate.getMd5())) {
                            changedTemplates.add(remoteTemplate);
                        }
                    }
                }
                // 需要删除的模板：本地模板中的所有模板，远程模板中没有的
                for (Manifest.Resource localTemplate : currentTemplate.getResources()) {
                    if (!latestTemplate.getResources().contains(localTemplate)) {
                        removedTemplates.add(localTemplate);
                    }
                }
                m.a("TemplateManager", "loadTemplate update3");
            }
        }
        // Each changed resource is saved under its e.a(url) name in the template directory; any
        // old file and its .tmp sibling are deleted first, so the exists check on the response
        // file below only sees the new download.
        for (Manifest.Resource template : changedTemplates) {
            String url = template.getUrl();
            String name = e.a(url);
            File file = new File(getTemplateDir(), name);
            File tempFile = new File(file + ".tmp");
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Throwable t) {
                }
            }
            if (tempFile.exists()) {
                try {
                    tempFile.delete();
                } catch (Throwable t) {
                }
            }
            NetRequest response = null;
            CallHelper call = ServiceContainer.getInstance().getAppConfig().getDownloader();
            call.setUrl(url);
            call.setFilePath(
                    getTemplateDir().getAbsolutePath(),
                    name
            );
            response = call.execute();
            // Added before the outcome is checked, so on failure deleteTemplateFiles also removes
            // the file of the resource that just failed.
            successTemplates.add(template);
            if (response != null && response.isEnabled() && response.getCacheFile() != null && response.getCacheFile().exists()) {
                m.a("TemplateManager", "loadTemplate success");
            } else {
                try {
                    // Error codes are -1 when there is no response, -2 when the response has no
                    // existing file, otherwise the response's own code and message.
                    int code = -1;
                    String msg = "response is null";
                    if (response != null) {
                        if (response.getCacheFile() != null && response.getCacheFile().exists()) {
                            code = response.getStatusCode();
                            msg = response.getUrl();
                        } else {
                            code = -2;
                            msg = "file is null";
                        }
                    }
                    reportError(code, msg);
                } catch (Throwable t) {
                    m.b("TemplateManager", t);
                }
                // 下载失败，停止更新
                loading.set(false);
                deleteTemplateFiles(successTemplates);
                m.a("TemplateManager", "loadTemplate error5");
                return null;
            }
        }
        return removedTemplates;
    }

    /**
     * 下载zip类型的模板资源包并解压
     */
    public final boolean downloadPackage(String url) {
        // The archive is saved as e.a(url) plus ".zip" in the template directory, then z.a is
        // called with it and that directory; true means z.a returned without an exception.
        File downloadDir = getTemplateDir();
        String name = e.a(url);
        File zipFile = new File(downloadDir.getAbsoluteFile(), name + ".zip");
        CallHelper call = ServiceContainer.getInstance().getAppConfig().getDownloader();
        call.setUrl(url);
        call.setFilePath(zipFile.getParent(), zipFile.getName());
        NetRequest response = call.execute();
        if (response != null && response.isEnabled() && response.getCacheFile() != null && response.getCacheFile().exists()) {
            // The file the response reports is the one passed to z.a and deleted afterwards, not
            // zipFile.
            File tmpZipFile = response.getCacheFile();
            try {
                //并且解压内容到指定的文件夹。
                z.a(tmpZipFile.getAbsolutePath(), zipFile.getParent());
                if (tmpZipFile.exists()) {
                    tmpZipFile.delete();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 检测本地模板文件是否完整可用
     */
    public final void checkTemplateUsable() {
        m.a("TemplateManager", "check template usable1");
        // With no valid stored manifest, usable keeps its previous value. Otherwise the archive
        // check runs first and the md5 check only when it fails; only when both fail is the stored
        // manifest cleared and usable set false. For example, a null archive plus one resource
        // with a wrong md5 clears the manifest.
        Manifest localTemplate = ManifestStore.getLocalManifest();
        if (localTemplate == null || !localTemplate.isValid()) {
            // 本地不存在模板信息
            m.a("TemplateManager", "check template usable2");
            return;
        }
        boolean result = true;
        if (!(hasAllFiles(localTemplate.getResourcesArchive()))) {
            //组合的文件都没下载下来
            if (!(isAllFilesValid(localTemplate.getResources()))) {
                //文件校验错误，清除本地配置文件
                ManifestStore.clearManifest();
                result = false;
            }
        }
        m.a("TemplateManager", "check template usable4: " + result);
        usable = result;
    }

    /**
     * 校验本地模板文件是否存在，md5是否一致
     */
    public final boolean isAllFilesValid(List<Manifest.Resource> resList) {
        // A null or empty list counts as invalid, so a manifest without resources can pass only
        // through hasAllFiles.
        if (resList == null || resList.size() <= 0) {
            return false;
        }
        for (Manifest.Resource resource : resList) {
            String originUrl = resource.getUrl();
            final String name = e.a(originUrl);
            File file = new File(getTemplateDir(), name);
            // e.a(file) is computed before the existence check and compared with the resource's
            // md5; a null expected md5 fails the resource.
            String md5 = e.a(file);
            if (file.exists() && file.isFile() && resource.getMd5() != null && resource.getMd5().equals(md5)) {
            } else {
                return false;
            }
        }
        return true;
    }


    /**
     * 删除模板文件及其临时文件
     */
    public final void deleteTemplateFiles(List<Manifest.Resource> resources) {
        // Removes each resource's file and its .tmp sibling; exceptions from delete are swallowed,
        // so one failing file does not stop the rest.
        if (resources == null || resources.isEmpty()) {
            return;
        }
        for (Manifest.Resource resource : resources) {
            String name = e.a(resource.getUrl());
            File destFile = new File(getTemplateDir(), name);
            File tempFile = new File(destFile + ".tmp");
            if (destFile.exists()) {
                try {
                    destFile.delete();
                } catch (Throwable t) {
                }
            }
            if (tempFile.exists()) {
                try {
                    tempFile.delete();
                } catch (Throwable t) {
                }
            }
        }
    }

    /**
     * 删除远程已移除的模板文件
     */
    public final void deleteOldTemplateFiles(List<Manifest.Resource> resources) {
        // Same steps as deleteTemplateFiles, applied to resources the remote manifest no longer
        // lists; a null list does nothing.
        if (resources == null || resources.isEmpty()) {
            return;
        }
        for (Manifest.Resource resource : resources) {
            String name = e.a(resource.getUrl());
            File destFile = new File(getTemplateDir(), name);
            File tempFile = new File(destFile + ".tmp");
            if (destFile.exists()) {
                try {
                    destFile.delete();
                } catch (Throwable t) {

                }
            }
            if (tempFile.exists()) {
                try {
                    tempFile.delete();
                } catch (Throwable t) {
                }
            }
        }
    }

    /**
     * 检测是否有重试操作(避免频繁请求模板接口)
     */
    public final void checkRetry() {
        // getAndSet(0) consumes all pending retries at once, so several requests during one load
        // lead to at most one more load, and only when more than 600000 ms have passed since
        // lastUpdateTime.
        if (retryCount.getAndSet(0) > 0) {
            final int TEMPLATE_FETCH_INTERVAL = 10 * 60 * 1000;//10分钟
            long diffTime = System.currentTimeMillis() - lastUpdateTime.get();
            if (diffTime > TEMPLATE_FETCH_INTERVAL) {
                // 如果存在重试且大于10分钟，则再次重试
                refreshTemplate();
            }
        }
    }

    /**
     * 设置是否请求更新模板
     */
    public void setUpdateRequested(boolean isNeedUpdate) {
        updateRequested.set(isNeedUpdate);
    }


    /**
     * Reads a plain non-volatile field written on the init and load threads.
     */
    public boolean isUsable() {
        return usable;
    }

    /**
     * Schedules the whole init task again, including ManifestStore.init and a load; initPending is
     * not set back to true first.
     */
    public void restartInit() {
        initTemplates();
    }

    /**
     * 获取模板文件夹
     */
    public static File getTemplateDir() {
        // Builds and creates tt_tmpl_pkg/template under TemplateUtils.getCacheDir2() once; if that
        // throws, templateDir stays null and the next call tries again.
        if (templateDir == null) {
            try {
                File path = TemplateUtils.getCacheDir2();
                File pkgDir = new File(path, "tt_tmpl_pkg");
                File tmplDir = new File(pkgDir, "template");
                tmplDir.mkdirs();
                templateDir = tmplDir;
            } catch (Throwable t) {
                m.b("TemplateManager", "getTemplateDir error", t);
            }
        }
        return templateDir;
    }

    /**
     * 获取当前本地模板
     */
    public Manifest getCurrentTemplate() {
        // Reads straight from ManifestStore, so it shows a manifest saved by a load even before
        // checkTemplateUsable runs.
        return ManifestStore.getLocalManifest();
    }

    /**
     * Both reporters do nothing when ServiceContainer has no status listener.
     */
    public final void reportError(int code, String message) {
        if (ServiceContainer.getInstance().getStatusListener() != null) {
            ServiceContainer.getInstance().getStatusListener().onStatusFailed(code, message);
        }
    }

    /**
     * Sends a bare code, such as 109 for an invalid remote manifest, through the listener's
     * one-argument a.
     */
    public final void reportCode(int code) {
        if (ServiceContainer.getInstance().getStatusListener() != null) {
            ServiceContainer.getInstance().getStatusListener().onStatusChanged(code);
        }
    }
}
