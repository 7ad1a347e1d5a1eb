package material;

import com.zaltelio.proto.MaterialRulesCache;

/** Stand-in for the mediation SDK's material sync: reloads the cached material rules. */
public class MaterialSync {
    public static void sync() {
        MaterialRulesCache.loadMaterialRules();
    }
}
