package androidx.databinding;

import android.view.View;

import com.app.rmcgov.R;
import com.app.rmcgov.databinding.ActivityWtpStationsBinding;

/**
 * The mapper that DataBindingUtil creates, written by hand in place of the data binding
 * compiler's output: it knows the app's one bound layout, activity_wtp_stations.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_wtp_stations) {
            return new ActivityWtpStationsBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
