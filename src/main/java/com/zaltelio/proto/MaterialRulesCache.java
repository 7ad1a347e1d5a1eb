/*
 * Loads the app's cached material rules on a background task and publishes them in the shared
 * static materialRules array, guarded by rulesLock. The cache key is the app id followed by
 * _material_rules.
 */
package com.zaltelio.proto;

import com.zaltelio.core.api.UMNAdManager;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MaterialRulesCache {
    public static final ReadWriteLock rulesLock = new ReentrantReadWriteLock();
    public static MaterialRule[] materialRules;

    // 在后台线程读取本地缓存的素材规则
    public static void loadMaterialRules() {
        TaskExecutor.getInstance().execute(() -> {
            rulesLock.writeLock().lock();
            try {
                byte[] bytes = CacheReader.readBytes(UMNAdManager.getInstance().getAppId() + "_material_rules");
                // Missing or empty bytes, or any exception while parsing, leave the earlier array
                // in place; it stays null until a load succeeds.
                if (bytes != null && bytes.length > 0) {
                    MaterialRulesResponse materialRulesResponse = JsonProvider.parse(bytes);
                    materialRules = materialRulesResponse.rules;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                rulesLock.writeLock().unlock();
            }
        });
    }
}
