/*
 * Binds the ad_layout layout to typed fields so callers reach its views without looking them up.
 * inflate builds the view tree and passes its root to bind. bind looks up 29 child views by id in
 * a fixed order, each only after the one before it was found. When all are present it passes them
 * to the constructor in that same order. Otherwise the first view not found stops the chain, its
 * id is recorded, and a NullPointerException naming that resource is thrown. Every field is final,
 * so a binding never changes after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovik.animalcrushmatch.StringDecryptor;

import com.ixtefen.aa.R;
import com.ixtefen.aa.ui.view.CustomTextView;
import com.ixtefen.aa.ui.view.TextAutoView.AutoTextFitView;
import com.ixtefen.aa.ui.view.TextStrokeNoAutoView;
import com.ixtefen.aa.ui.view.TextStrokeView;

/**
 * Each field is non-null and set exactly once by the constructor, so a binding is never
 * half-filled. If a layout change drops or renames a view, bind throws instead of leaving a field
 * unset.
 */
public final class AdLayoutBinding implements ViewBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final AutoTextFitView autoBody;
    @NonNull
    public final AutoTextFitView autoHeadline;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final CustomTextView ctaText;
    @NonNull
    public final CustomTextView descriptionText;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final RelativeLayout headlineLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView mediaImage;
    @NonNull
    public final RelativeLayout middleLayout;
    @NonNull
    public final CustomTextView adTitleText;
    @NonNull
    public final ImageView overlayIcon;
    @NonNull
    public final CustomTextView ratingText;
    @NonNull
    public final RelativeLayout ratingLayout;
    /**
     * This is the layout's top-level view and the one getRoot returns. bind casts whatever view it
     * receives to RelativeLayout, so a root of another class fails with ClassCastException, but
     * only after all 29 child lookups have succeeded.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextStrokeNoAutoView strokeBody;
    @NonNull
    public final TextStrokeNoAutoView strokeFooter;
    /**
     * strokeTitle is a TextStrokeView, while strokeBody, strokeSubtitle and strokeFooter are
     * TextStrokeNoAutoView. The casts in bind require the layout to declare these exact classes or
     * subclasses of them.
     */
    @NonNull
    public final TextStrokeView strokeTitle;
    @NonNull
    public final TextStrokeNoAutoView strokeSubtitle;
    @NonNull
    public final ImageView starIcon;
    /**
     * starImage and starIcon are separate views with the ids star_image and star_icon. Both are
     * ImageView, so mixing them up in a constructor call still compiles.
     */
    @NonNull
    public final ImageView starImage;
    /**
     * titleAutoText is one of three AutoTextFitView fields, along with autoHeadline and autoBody.
     */
    @NonNull
    public final AutoTextFitView titleAutoText;
    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Parameters follow the order in which bind finds the views, not the order in which the fields
     * are declared. Nine are ImageView, four are CustomTextView and seven are RelativeLayout
     * besides the root. Passing two of the same type in swapped positions therefore compiles and
     * only shows up at run time as the wrong view being changed.
     */
    public AdLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout, @NonNull RelativeLayout contentLayout, @NonNull AutoTextFitView titleAutoText, @NonNull ImageView backgroundImage, @NonNull ImageView logoImage, @NonNull TextStrokeView strokeTitle, @NonNull RelativeLayout bottomLayout, @NonNull CustomTextView ctaText, @NonNull LinearLayout linearContainer, @NonNull ImageView starImage, @NonNull CustomTextView ratingText, @NonNull CustomTextView descriptionText, @NonNull ImageView closeImage, @NonNull ImageView iconImage, @NonNull CustomTextView adTitleText, @NonNull TextStrokeNoAutoView strokeBody, @NonNull RelativeLayout ratingLayout, @NonNull ImageView starIcon, @NonNull RelativeLayout topLayout, @NonNull ImageView mediaImage, @NonNull RelativeLayout middleLayout, @NonNull ImageView avatarImage, @NonNull ImageView overlayIcon, @NonNull AutoTextFitView autoHeadline, @NonNull RelativeLayout headlineLayout, @NonNull AutoTextFitView autoBody, @NonNull RelativeLayout footerLayout, @NonNull TextStrokeNoAutoView strokeSubtitle, @NonNull TextStrokeNoAutoView strokeFooter) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
        this.titleAutoText = titleAutoText;
        this.backgroundImage = backgroundImage;
        this.logoImage = logoImage;
        this.strokeTitle = strokeTitle;
        this.bottomLayout = bottomLayout;
        this.ctaText = ctaText;
        this.linearContainer = linearContainer;
        this.starImage = starImage;
        this.ratingText = ratingText;
        this.descriptionText = descriptionText;
        this.closeImage = closeImage;
        this.iconImage = iconImage;
        this.adTitleText = adTitleText;
        this.strokeBody = strokeBody;
        this.ratingLayout = ratingLayout;
        this.starIcon = starIcon;
        this.topLayout = topLayout;
        this.mediaImage = mediaImage;
        this.middleLayout = middleLayout;
        this.avatarImage = avatarImage;
        this.overlayIcon = overlayIcon;
        this.autoHeadline = autoHeadline;
        this.headlineLayout = headlineLayout;
        this.autoBody = autoBody;
        this.footerLayout = footerLayout;
        this.strokeSubtitle = strokeSubtitle;
        this.strokeFooter = strokeFooter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Narrows ViewBinding's View return type to RelativeLayout, the class bind casts the root
        // to.
        return this.rootView;
    }

    @NonNull
    public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the inflater has no container to build layout params from and
        // the root element's layout_ attributes are not applied. The caller is left to attach the
        // returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. Passing parent still lets the inflater build layout
        // params for the root from the parent's type. When attaching is asked for, the root is
        // added afterwards, so the binding wraps the layout's own root and not the parent. parent
        // must be non-null whenever attachToParent is true, or the addView call fails with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind performs every lookup now and throws if one fails, so a layout that lacks a view
        // fails at inflation and not at first use of the field.
        return bind(root);
    }

    @NonNull
    public static AdLayoutBinding bind(@NonNull View rootView) {
        // id starts as frame_layout because that lookup has no else branch. If it fails, control
        // falls straight through to the throw with this value; every later failure overwrites id
        // in its own else.
        int id = R.id.frame_layout;
        // ViewBindings.findChildViewById searches the root's children and their descendants, not
        // the root itself, and returns null when nothing matches. If the root is not a ViewGroup
        // it returns null here, and the error names frame_layout.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            // Each lookup runs only after all earlier ones succeeded, so this order decides which
            // id is reported. Example: if both logo_image and cta_text are absent, the chain stops
            // at logo_image, the else that sets id to logo_image runs, and cta_text is never
            // looked up.
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout);
            if (contentLayout != null) {
                // The cast is part of the lookup line, so a view with this id but an incompatible
                // class throws ClassCastException here instead of the NullPointerException at the
                // end.
                AutoTextFitView titleAutoText = (AutoTextFitView) ViewBindings.findChildViewById(rootView, R.id.title_auto_text);
                if (titleAutoText != null) {
                    ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.background_image);
                    if (backgroundImage != null) {
                        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo_image);
                        if (logoImage != null) {
                            // stroke_title is the only lookup cast to TextStrokeView. The layout
                            // must declare that class here, not TextStrokeNoAutoView.
                            TextStrokeView strokeTitle = (TextStrokeView) ViewBindings.findChildViewById(rootView, R.id.stroke_title);
                            if (strokeTitle != null) {
                                RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
                                if (bottomLayout != null) {
                                    CustomTextView ctaText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.cta_text);
                                    if (ctaText != null) {
                                        // linear_container is the only view bound as a
                                        // LinearLayout.
                                        LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linear_container);
                                        if (linearContainer != null) {
                                            ImageView starImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.star_image);
                                            if (starImage != null) {
                                                CustomTextView ratingText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.rating_text);
                                                if (ratingText != null) {
                                                    CustomTextView descriptionText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.description_text);
                                                    if (descriptionText != null) {
                                                        ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_image);
                                                        if (closeImage != null) {
                                                            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_image);
                                                            if (iconImage != null) {
                                                                CustomTextView adTitleText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.ad_title_text);
                                                                if (adTitleText != null) {
                                                                    // stroke_body is cast to TextStrokeNoAutoView, the
                                                                    // same class as stroke_subtitle and stroke_footer
                                                                    // further in.
                                                                    TextStrokeNoAutoView strokeBody = (TextStrokeNoAutoView) ViewBindings.findChildViewById(rootView, R.id.stroke_body);
                                                                    if (strokeBody != null) {
                                                                        RelativeLayout ratingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rating_layout);
                                                                        if (ratingLayout != null) {
                                                                            // star_icon is a different id from star_image,
                                                                            // looked up at 378. The ninth lookup found
                                                                            // star_image, and only now is star_icon searched
                                                                            // for.
                                                                            ImageView starIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.star_icon);
                                                                            if (starIcon != null) {
                                                                                RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.top_layout);
                                                                                if (topLayout != null) {
                                                                                    ImageView mediaImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.media_image);
                                                                                    if (mediaImage != null) {
                                                                                        RelativeLayout middleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.middle_layout);
                                                                                        if (middleLayout != null) {
                                                                                            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.avatar_image);
                                                                                            if (avatarImage != null) {
                                                                                                ImageView overlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.overlay_icon);
                                                                                                if (overlayIcon != null) {
                                                                                                    // auto_headline and then auto_body are the second
                                                                                                    // and third AutoTextFitView lookups after
                                                                                                    // title_auto_text, so each id must name an
                                                                                                    // AutoTextFitView in the layout.
                                                                                                    AutoTextFitView autoHeadline = (AutoTextFitView) ViewBindings.findChildViewById(rootView, R.id.auto_headline);
                                                                                                    if (autoHeadline != null) {
                                                                                                        RelativeLayout headlineLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.headline_layout);
                                                                                                        if (headlineLayout != null) {
                                                                                                            AutoTextFitView autoBody = (AutoTextFitView) ViewBindings.findChildViewById(rootView, R.id.auto_body);
                                                                                                            if (autoBody != null) {
                                                                                                                RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.footer_layout);
                                                                                                                if (footerLayout != null) {
                                                                                                                    TextStrokeNoAutoView strokeSubtitle = (TextStrokeNoAutoView) ViewBindings.findChildViewById(rootView, R.id.stroke_subtitle);
                                                                                                                    if (strokeSubtitle != null) {
                                                                                                                        // stroke_footer is the 29th and last lookup. Only
                                                                                                                        // when it is found too does the method return.
                                                                                                                        TextStrokeNoAutoView strokeFooter = (TextStrokeNoAutoView) ViewBindings.findChildViewById(rootView, R.id.stroke_footer);
                                                                                                                        if (strokeFooter != null) {
                                                                                                                            // Arguments go in the constructor's parameter order,
                                                                                                                            // which matches the lookup order above. rootView is
                                                                                                                            // cast to RelativeLayout only at this point, after
                                                                                                                            // every child was found.
                                                                                                                            return new AdLayoutBinding((RelativeLayout) rootView, frameLayout, contentLayout, titleAutoText, backgroundImage, logoImage, strokeTitle, bottomLayout, ctaText, linearContainer, starImage, ratingText, descriptionText, closeImage, iconImage, adTitleText, strokeBody, ratingLayout, starIcon, topLayout, mediaImage, middleLayout, avatarImage, overlayIcon, autoHeadline, headlineLayout, autoBody, footerLayout, strokeSubtitle, strokeFooter);
                                                                                                                        }
                                                                                                                        // Reached only when stroke_footer was not found,
                                                                                                                        // because the found case already returned. That is
                                                                                                                        // why this assignment is not inside an else, while
                                                                                                                        // every outer level records its id in one.
                                                                                                                        id = R.id.stroke_footer;
                                                                                                                    } else {
                                                                                                                        // From here outward, each else maps one failed
                                                                                                                        // lookup to its id. The innermost else belongs to
                                                                                                                        // the deepest lookup, so the ids appear in reverse
                                                                                                                        // lookup order.
                                                                                                                        id = R.id.stroke_subtitle;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    id = R.id.footer_layout;
                                                                                                                }
                                                                                                            } else {
                                                                                                                id = R.id.auto_body;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = R.id.headline_layout;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = R.id.auto_headline;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = R.id.overlay_icon;
                                                                                                }
                                                                                            } else {
                                                                                                id = R.id.avatar_image;
                                                                                            }
                                                                                        } else {
                                                                                            id = R.id.middle_layout;
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.media_image;
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.top_layout;
                                                                                }
                                                                            } else {
                                                                                id = R.id.star_icon;
                                                                            }
                                                                        } else {
                                                                            id = R.id.rating_layout;
                                                                        }
                                                                    } else {
                                                                        id = R.id.stroke_body;
                                                                    }
                                                                } else {
                                                                    id = R.id.ad_title_text;
                                                                }
                                                            } else {
                                                                id = R.id.icon_image;
                                                            }
                                                        } else {
                                                            id = R.id.close_image;
                                                        }
                                                    } else {
                                                        // Example: when description_text is not found, the
                                                        // eleven lookups before it have already succeeded.
                                                        // This else sets id, and control drops through every
                                                        // enclosing block to the throw.
                                                        id = R.id.description_text;
                                                    }
                                                } else {
                                                    id = R.id.rating_text;
                                                }
                                            } else {
                                                id = R.id.star_image;
                                            }
                                        } else {
                                            id = R.id.linear_container;
                                        }
                                    } else {
                                        id = R.id.cta_text;
                                    }
                                } else {
                                    id = R.id.bottom_layout;
                                }
                            } else {
                                id = R.id.stroke_title;
                            }
                        } else {
                            id = R.id.logo_image;
                        }
                    } else {
                        id = R.id.background_image;
                    }
                } else {
                    id = R.id.title_auto_text;
                }
            } else {
                // content_layout is the second lookup. Its else is the outermost one because a
                // frame_layout failure is covered by the starting value of id.
                id = R.id.content_layout;
            }
        }
        // getResourceName returns the full name in package:type/entry form. It throws
        // Resources.NotFoundException if these resources do not know the id.
        String resourceName = rootView.getResources().getResourceName(id);
        // The text from StringDecryptor.decrypt is put before the resource name, so the message
        // identifies which view was not found. bind either returns a complete binding or throws;
        // it never returns null.
        throw new NullPointerException(StringDecryptor.decrypt("", "").concat(resourceName));
    }
}
