package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.gateway.CarouselIndicator;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of vehicle_item: one vehicle model's card (name, price line, images with their page dots, colours and tags).
 * The lease category list reads the card's content under the names of its own item layout: {@link #content}.
 */
public class VehicleItemBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.from_text, 2);
        sViewsWithIds.put(R.id.price_text, 3);
        sViewsWithIds.put(R.id.unit_text, 4);
        sViewsWithIds.put(R.id.duration_text, 5);
        sViewsWithIds.put(R.id.models_text, 6);
        sViewsWithIds.put(R.id.images_pager, 7);
        sViewsWithIds.put(R.id.image_indicator, 8);
        sViewsWithIds.put(R.id.colors_recycler, 9);
        sViewsWithIds.put(R.id.tags_recycler, 10);
        sViewsWithIds.put(R.id.year_text, 11);
    }

    public final TextView title;
    public final TextView fromText;
    public final TextView priceText;
    public final TextView unitText;
    public final TextView durationText;
    public final TextView modelsText;
    public final RecyclerView imagesPager;
    public final CarouselIndicator imageIndicator;
    public final RecyclerView colorsRecycler;
    public final RecyclerView tagsRecycler;
    public final Content content;

    /** The same card's views, as the category list's vehicle rows name them, with the model year. */
    public static final class Content {
        public final RecyclerView imagePager;
        public final CarouselIndicator indicator;
        public final TextView titleText;
        public final TextView fromText;
        public final TextView priceText;
        public final TextView unitText;
        public final TextView yearText;
        public final RecyclerView colorsList;

        Content(VehicleItemBinding card, TextView yearText) {
            this.imagePager = card.imagesPager;
            this.indicator = card.imageIndicator;
            this.titleText = card.title;
            this.fromText = card.fromText;
            this.priceText = card.priceText;
            this.unitText = card.unitText;
            this.yearText = yearText;
            this.colorsList = card.colorsRecycler;
        }
    }

    public VehicleItemBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private VehicleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (TextView) bindings[1];
        this.fromText = (TextView) bindings[2];
        this.priceText = (TextView) bindings[3];
        this.unitText = (TextView) bindings[4];
        this.durationText = (TextView) bindings[5];
        this.modelsText = (TextView) bindings[6];
        this.imagesPager = (RecyclerView) bindings[7];
        this.imageIndicator = (CarouselIndicator) bindings[8];
        this.colorsRecycler = (RecyclerView) bindings[9];
        this.tagsRecycler = (RecyclerView) bindings[10];
        this.content = new Content(this, (TextView) bindings[11]);
        root.setTag(null);
        setRootTag(root);
    }

    public static VehicleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VehicleItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vehicle_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new VehicleItemBinding(null, root);
    }

    public static VehicleItemBinding bind(View view) {
        return new VehicleItemBinding(null, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
