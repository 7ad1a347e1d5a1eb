/*
 * Each item view model receives the screen's view model through its constructor and keeps it in a
 * final field that subclasses can reach.
 */
package base;

import core.dmfh.mvvmx.root.RootViewModel;

/** A list item's view model: it holds the view model of the screen the list is on. */
public class BaseItemViewModel<VM extends RootViewModel> {
    protected final VM viewModel;

    public BaseItemViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }
}
