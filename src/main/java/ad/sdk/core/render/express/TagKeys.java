/*
 * View-tag keys the animations store their values under.
 */
package ad.sdk.core.render.express;

import com.elrovik.animalcrushmatch.R;

public class TagKeys {
    public static final int scaleTag = R.id.tt_dynamic_scale_tag;
    public static final int shineTag = R.id.tt_dynamic_shine_tag;
}
