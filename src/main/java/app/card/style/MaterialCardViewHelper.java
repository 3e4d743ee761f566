/*
 * Builds and keeps in step the drawables behind a MaterialCardView. Its parts are a shape-based
 * background, a stroke, a ripple and a checked-icon layer, and it works out the padding that keeps
 * content clear of the corners and shadow. The same ShapeAppearanceModel is pushed to every shape
 * through setShapeAppearanceModel, so they all outline alike. The update methods write the results
 * back into the card's background, foreground, content padding and CardViewDelegate shadow
 * padding.
 */
package app.card.style;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardViewDelegate;
import androidx.cardview.widget.RoundRectDrawable;
import androidx.cardview.widget.RoundRectDrawableWithShadow;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.Objects;

public class MaterialCardViewHelper {
    /**
     * About 0.7071. 1 - COS_45, about 0.2929, is the fraction of a radius by which a rounded
     * corner cuts into the content along the diagonal.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45));

    /**
     * Used as the state set for the checked icon, so the icon draws only while the card is
     * checked.
     */
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    // Drawables
    public Drawable foregroundDrawable;
    /**
     * Stored as a mutated, tinted wrapper when it is non-null.
     */
    public Drawable checkedIcon;
    /**
     * Both are created lazily by getContentDrawable. The mask uses the card's shape model, so the
     * ripple stays inside the card outline.
     */
    public Drawable rippleDrawable;
    public MaterialShapeDrawable rippleMask;
    /**
     * Layer index 2 gets an id so that setCheckedIcon can swap the icon without rebuilding the
     * layer.
     */
    public LayerDrawable checkedLayer;

    public final MaterialCardView materialCardView;
    public final MaterialShapeDrawable backgroundShape;
    public final MaterialShapeDrawable strokeShape;
    /**
     * When it is present, setShapeAppearanceModel reshapes it, and updateRippleColor fills it if
     * no ripple exists.
     */
    public MaterialShapeDrawable foregroundShape;

    public int cardBackgroundColor;
    public int strokeWidth;
    public ColorStateList strokeColor;
    public ColorStateList checkedIconTint;
    public ColorStateList rippleColor;
    public ShapeAppearanceModel shapeAppearanceModel;
    public boolean checked;
    public int cardRadius;
    /**
     * When true, updateForeground leaves the card's background as it is.
     */
    public boolean backgroundSet = false;

    // Padding of the card's content
    public final Rect contentPadding = new Rect();

    /**
     * The shape read from the style attributes comes first. A CardView cardCornerRadius then
     * overrides every corner size, and only after that is the final model applied to all the
     * shapes.
     */
    public MaterialCardViewHelper(MaterialCardView card, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        materialCardView = card;
        backgroundShape = new MaterialShapeDrawable(card.getContext(), attrs, defStyleAttr, defStyleRes);
        backgroundShape.initializeElevationOverlay(card.getContext());
        backgroundShape.setShadowColor(-12303292);
        ShapeAppearanceModel currentModel = backgroundShape.drawableState.shapeAppearanceModel;
        // Throws NullPointerException if the drawable state carries no shape model.
        Objects.requireNonNull(currentModel);
        ShapeAppearanceModel.Builder shapeAppearanceModelBuilder = new ShapeAppearanceModel.Builder(currentModel);
        TypedArray a =
                card.getContext()
                        .obtainStyledAttributes(attrs, R.styleable.CardView, defStyleAttr, R.style.CardView);
        // Without this attribute, the corner sizes from the MaterialShapeDrawable attributes stay
        // as they are.
        if (a.hasValue(R.styleable.CardView_cardCornerRadius)) {
            shapeAppearanceModelBuilder.setAllCornerSizes(
                    a.getDimension(R.styleable.CardView_cardCornerRadius, 0));
        }
        // It must exist before setShapeAppearanceModel runs, because that call skips a null
        // strokeShape and would leave it unshaped.
        strokeShape = new MaterialShapeDrawable();
        setShapeAppearanceModel(shapeAppearanceModelBuilder.build());
        a.recycle();
    }


    /**
     * Returns the maximum corner radius of the Card (from all four corners).
     */
    public final float getMaxCornerRadius() {
        // Each corner's resolved size is turned into an inset by getCornerInset, and the largest
        // inset is returned, not the largest radius. The top-left size comes from the drawable's
        // resolver, and the other three are resolved against the current bounds. For example,
        // rounded corners of 16 give 4.69, but one cut corner of 16 gives 8, so the result is 8.
        float maxCornerRadius = getCornerInset(shapeAppearanceModel.topLeftCorner,backgroundShape.getTopLeftCornerResolvedSize());
        maxCornerRadius = Math.max(maxCornerRadius,
                getCornerInset(shapeAppearanceModel.topRightCorner,
                        backgroundShape.drawableState.shapeAppearanceModel.topRightCornerSize.getCornerSize(backgroundShape.getBoundsAsRectF())));
        maxCornerRadius = Math.max(maxCornerRadius,
                getCornerInset(shapeAppearanceModel.bottomRightCorner,
                        backgroundShape.drawableState.shapeAppearanceModel.bottomRightCornerSize.getCornerSize(backgroundShape.getBoundsAsRectF())));
        maxCornerRadius = Math.max(maxCornerRadius,
                getCornerInset(shapeAppearanceModel.bottomLeftCorner,
                        backgroundShape.drawableState.shapeAppearanceModel.bottomLeftCornerSize.getCornerSize(backgroundShape.getBoundsAsRectF())));

       return maxCornerRadius;
    }

    /**
     * Returns the inset that keeps content clear of a cut or rounded corner of the given radius.
     */
    public final float getCornerInset(CornerTreatment cornerTreatment, float radius){
        if (cornerTreatment instanceof RoundedCornerTreatment) {
            // For radius 16 this gives 16 × 0.2929 ≈ 4.69.
            return (float) (radius * (1 - COS_45));
        } else if (cornerTreatment instanceof CutCornerTreatment) {
            // A cut corner of radius 16 cuts in by 8.
            return radius / 2;
        }
        // Any other treatment adds no inset.
        return 0f;
    }

    /** Returns the horizontal padding added to the card based on the card's radius and elevation. */
    public final float getHorizontalPadding() {
        // For a maximum elevation of 4 and a corner inset of 4.69, the horizontal padding is 8.69
        // and the vertical padding is 4 × 1.5 + 4.69 = 10.69. The inset counts only when
        // shouldAddCornerPadding is true.
        return materialCardView.getMaxCardElevation()
                + (shouldAddCornerPadding() ? getMaxCornerRadius() : 0);
    }

    /** Returns the vertical padding added to the card based on the card's radius and elevation. */
    public final float getVerticalPadding() {
        return materialCardView.getMaxCardElevation() * 1.5f
                + (shouldAddCornerPadding() ? getMaxCornerRadius() : 0);
    }

    /**
     * Returns the foreground drawable of the card that contains the ripple and the card's checked
     * state.
     */
    public final Drawable getContentDrawable() {
        // Built only once. Later colour changes reach it through updateRippleColor rather than by
        // rebuilding it.
        if (rippleDrawable == null) {
            rippleMask = new MaterialShapeDrawable(shapeAppearanceModel);
            rippleDrawable = new RippleDrawable(rippleColor , null, rippleMask);
        }

        if (checkedLayer == null) {
            StateListDrawable checkedStateListDrawable = new StateListDrawable();
            Drawable drawable = checkedIcon;
            if (drawable != null) {
                checkedStateListDrawable.addState(CHECKED_STATE_SET, drawable);
            }
            // Layers draw from bottom to top as ripple, stroke, checked icon. Index 2 is the icon
            // layer that setCheckedIcon replaces.
            checkedLayer =
                    new LayerDrawable(
                            new Drawable[] {rippleDrawable, strokeShape, checkedStateListDrawable});
            checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return checkedLayer;
    }


    /**
     * Wraps the given drawable in an inset matching the card's compat padding. The wrapper reports
     * no padding and no minimum size.
     */
    public final Drawable wrapWithPadding(Drawable foreground) {
        int verticalPadding = 0;
        int horizontalPadding = 0;
        if (materialCardView.getUseCompatPadding()) {
            // Rounded up, so 10.69 becomes 11 and 8.69 becomes 9. Without compat padding both stay
            // 0.
            verticalPadding = (int) Math.ceil(getVerticalPadding());
            horizontalPadding = (int) Math.ceil(getHorizontalPadding());
        }
        return new InsetDrawable(foreground,
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding){
            @Override
            public boolean getPadding(Rect padding) {
                return false;
            }

            @Override
            public int getMinimumWidth() {
                return -1;
            }

            @Override
            public int getMinimumHeight() {
                return -1;
            }
        };
    }

    /**
     * mutate keeps the tint from changing a drawable state that may be shared. If the layer
     * already exists, its icon slot is replaced; otherwise getContentDrawable picks up the icon
     * when it builds the layer. A null icon leaves an empty state list, so nothing draws.
     */
    public void setCheckedIcon(Drawable checkedIcon) {
        this.checkedIcon = checkedIcon;
        if (checkedIcon != null) {
            this.checkedIcon = DrawableCompat.wrap(checkedIcon.mutate());
            this.checkedIcon.setTintList(checkedIconTint);
        }
        if (checkedLayer != null) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            Drawable drawable = this.checkedIcon;
            if (drawable != null) {
                stateListDrawable.addState(CHECKED_STATE_SET, drawable);
            }
            checkedLayer.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, stateListDrawable);
        }
    }

    /**
     * Every shape that exists gets the same model and is invalidated so it redraws. Shadow bitmap
     * drawing stays on only when the shape is not a plain rounded rectangle.
     */
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        backgroundShape.drawableState.shapeAppearanceModel = shapeAppearanceModel;
        backgroundShape.invalidateSelf();
        backgroundShape.shadowBitmapDrawingEnable = !backgroundShape.isRoundRect();
        if (strokeShape != null) {
            strokeShape.drawableState.shapeAppearanceModel = shapeAppearanceModel;
            strokeShape.invalidateSelf();
        }
        if (rippleMask != null) {
            rippleMask.drawableState.shapeAppearanceModel = shapeAppearanceModel;
            rippleMask.invalidateSelf();
        }
        if (foregroundShape != null) {
            foregroundShape.drawableState.shapeAppearanceModel = shapeAppearanceModel;
            foregroundShape.invalidateSelf();
        }
    }

    /**
     * True only for a shape that is not a round rect. shouldAddCornerPadding needs a round rect,
     * so the two are never true together.
     */
    public final boolean shouldPreventCornerOverlap() {
        return materialCardView.getPreventCornerOverlap() && !backgroundShape.isRoundRect();
    }

    /**
     * True only for a round-rect shape with both prevent-overlap and compat padding enabled.
     */
    public final boolean shouldAddCornerPadding() {
        return (materialCardView.getPreventCornerOverlap()
                && backgroundShape.isRoundRect()
                && materialCardView.getUseCompatPadding());
    }

    public void updateContentPadding() {
        int left = contentPadding.left;
        int top = contentPadding.top;
        int right = contentPadding.right;
        int bottom = contentPadding.bottom;

         // The corner inset is added as padding, minus whatever the card adds when prevent-overlap
         // and compat padding are both on. If both radii are 16 on a round rect, the offset is
         // 4.69 - 4.69 = 0. The int cast drops the fraction.
         int paddingOffset = (int) ((shouldPreventCornerOverlap() || shouldAddCornerPadding() ? getMaxCornerRadius() : 0)
                 - (materialCardView.getPreventCornerOverlap() && materialCardView.getUseCompatPadding()
                 ? (float) ((1.0 - COS_45) * materialCardView.getCardViewRadius()) : 0.0F));
        materialCardView.mContentPadding
                .set(left + paddingOffset,
                        top + paddingOffset,
                        right + paddingOffset,
                        bottom + paddingOffset);


        // Calculate CardView padding values
        CardViewDelegate cardViewDelegate = (CardViewDelegate) materialCardView.mCardViewDelegate;
        // Without compat padding no shadow space is reserved. With it, the delegate's background
        // must be a RoundRectDrawable, or the casts throw.
        if (!materialCardView.getUseCompatPadding()) {
            cardViewDelegate.setShadowPadding(0, 0, 0, 0);
        } else {
            Drawable background = cardViewDelegate.getCardBackground();
            float padding = ((RoundRectDrawable) background).mPadding;
            float radius = ((RoundRectDrawable) background).mRadius;
            int horizontalPadding = (int) Math.ceil(
                    RoundRectDrawableWithShadow.calculateHorizontalPadding(padding, radius, cardViewDelegate.getPreventCornerOverlap()));
            int verticalPadding = (int) Math.ceil(
                    RoundRectDrawableWithShadow.calculateVerticalPadding(padding, radius, cardViewDelegate.getPreventCornerOverlap()));
            cardViewDelegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    /**
     * The background is replaced only when backgroundSet is false. The foreground is wrapped again
     * on every call, so it picks up the current compat padding.
     */
    public void updateForeground() {
        if (!backgroundSet) {
            materialCardView.setBackgroundInternal(wrapWithPadding(backgroundShape));
        }
        materialCardView.setForeground(wrapWithPadding(foregroundDrawable));
    }

    /**
     * The ripple comes first. The foreground shape is filled only when no ripple exists, and if
     * neither exists nothing changes.
     */
    public final void updateRippleColor() {
        if (rippleDrawable != null) {
            ((RippleDrawable) rippleDrawable).setColor(rippleColor);
        } else if (foregroundShape != null) {
            foregroundShape.setFillColor(rippleColor);
        }
    }



    /**
     * The stroke shape is the middle layer of checkedLayer, so the change appears once that layer
     * is drawn.
     */
    public void updateStroke() {
        strokeShape.setStroke(strokeWidth, strokeColor);
    }
}
