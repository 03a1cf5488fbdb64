/*
 * ViewModel holding shared UI state as LiveData for ad loading, an enabled flag and counts. Each
 * getter creates its LiveData on first call and returns that same instance afterwards, so every
 * observer and writer going through the getters shares one object.
 */
package app.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class StateViewModel extends ViewModel {

    public MutableLiveData<Boolean> adLoaded;
    public MutableLiveData<Boolean> enabled;
    public MutableLiveData<Integer> count;
    public MutableLiveData<Integer> score;

    public MutableLiveData<Boolean> getAdLoaded() {
        if (adLoaded == null) {
            adLoaded = new MutableLiveData<>();
        }
        return adLoaded;
    }

    public MutableLiveData<Boolean> getEnabled() {
        if (enabled == null) {
            enabled = new MutableLiveData<>();
        }
        return enabled;
    }

    public MutableLiveData<Integer> getCount() {
        if (count == null) {
            count = new MutableLiveData<>();
        }
        return count;
    }
}
