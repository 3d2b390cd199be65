/*
 * Builds the fragment's view from a binding in onCreateView and then runs setup from
 * onViewCreated. Both steps are chains of overridable methods, so overriding one link replaces the
 * rest of its chain. A fragment that overrides no binding method throws when its view is created.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * The view-binding fragment base. Its view is the binding that createViewBinding, also known as
 * createBinding, makes for the container; once the view is created, onViewCreated() runs, whose
 * other name is setupListeners. A page overrides the one name it uses.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {
    private VB binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A ViewPager2 page has no container yet: a plain parent gives the layout its params.
        binding = createViewBinding(container != null ? container : new FrameLayout(requireContext()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The no-argument overload runs after the framework's own view setup, so listeners attach
        // to a view the fragment already owns.
        onViewCreated();
    }

    public VB getBinding() {
        return binding;
    }

    public VB createViewBinding(ViewGroup container) {
        return createBinding(container);
    }

    /**
     * Receives either the fragment's container or a new FrameLayout, so container is never null
     * here.
     */
    public VB createBinding(ViewGroup container) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no view binding");
    }

    public void onViewCreated() {
        setupListeners();
    }

    public void setupListeners() {
    }
}
