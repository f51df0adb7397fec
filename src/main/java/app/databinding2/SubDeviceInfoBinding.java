/*
 * Shows or hides groups of text views on the sub-device info screen from three ObservableBoolean
 * flags of a SubDeviceInfoViewModel. setVariable stores the view model and raises bit 8.
 * onFieldChange raises bit 1, 2 or 4 when the registered loading, empty or error observable
 * changes. executeBindings takes and clears the dirty bits under the lock, re-reads and
 * re-registers only the observables whose mask matches, then applies setVisible only to the
 * matching view group. Bit 16, set at construction and by invalidateAll, falls inside every mask
 * and refreshes everything.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.networkconfig.viewmodel.SubDeviceInfoViewModel;
import app.databinding.BindingAdapters;

public class SubDeviceInfoBinding extends BaseSubDeviceInfoBinding
{
 public static final SparseIntArray viewsWithIds;

 public final ConstraintLayout rootLayout;

 // 1: isLoading, 2: isEmpty, 4: isError, 8: view model, 16: full rebind
 public long dirtyFlags = -1L;

    static {
        // Slot numbers 8 to 22 are for views found by id; in the 23-slot array from mapBindings,
        // slot 0 holds the root and slots 1 to 7 hold views located without this table.
        viewsWithIds = new SparseIntArray();
        SparseIntArray ids = viewsWithIds;
        ids.put(R.id.ll_title, 8);
        ids.put(R.id.img_device, 9);
        ids.put(R.id.tv_device_name, 10);
        ids.put(R.id.cl_device_info, 11);
        ids.put(R.id.tv_code, 12);
        ids.put(R.id.tv_code_value, 13);
        ids.put(R.id.tv_connection_status, 14);
        ids.put(R.id.tv_connection_status_value, 15);
        ids.put(R.id.tv_battery, 16);
        ids.put(R.id.tv_battery_value, 17);
        ids.put(R.id.cl_online, 18);
        ids.put(R.id.tv_signal_title, 19);
        ids.put(R.id.tv_signal_level, 20);
        ids.put(R.id.tv_signal_status, 21);
        ids.put(R.id.btn_next, 22);
    }

    public SubDeviceInfoBinding(DataBindingComponent deviceinfo, View view) {
        this(deviceinfo, view, ViewDataBinding.mapBindings(deviceinfo, view, 23, null, viewsWithIds));
    }

    private SubDeviceInfoBinding(DataBindingComponent deviceinfo, View view, Object[] bindings) {
        // The 3 is the count of local observable fields, matching registration ids 0, 1 and 2 used
        // in executeBindings and onFieldChange.
        super(deviceinfo, view, 3, (AppCompatButton) bindings[22], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[18], (ImageView) bindings[9], (View) bindings[8], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[20], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[21], (TextView) bindings[19]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Tags of the root and the seven bound text views are cleared before this binding is
        // attached to the view.
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvModel.setTag(null);
        this.tvVersion.setTag(null);
        this.tvSerial.setTag(null);
        this.tvMac.setTag(null);
        this.tvSignal.setTag(null);
        this.tvStatus.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Bit 16 alone selects every branch in executeBindings, since each mask includes it.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step keeps a change flagged during the
            // view updates pending for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SubDeviceInfoViewModel model = this.viewModel;
        boolean loading = false;
        boolean empty = false;
        boolean error = false;
        // 31 covers all five bits; the inner masks 25, 26 and 28 are bit 16 plus bit 8 plus the
        // bit for loading, empty or error respectively.
        if((31L & dirty) != 0L) {
            if((dirty & 25L) != 0L) {
                ObservableBoolean loadingField = null;
                if(model != null) {
                    loadingField = model.isLoading();
                }

                // Registers the observable under id 0 so its changes reach onFieldChange; with no
                // model this passes null, dropping the registration and leaving loading false.
                updateRegistration(0, loadingField);
                if(loadingField != null) {
                    loading = loadingField.get();
                }
            }

            if((dirty & 26L) != 0L) {
                ObservableBoolean emptyField = null;
                if(model != null) {
                    emptyField = model.isEmpty();
                }

                updateRegistration(1, emptyField);
                if(emptyField != null) {
                    empty = emptyField.get();
                }
            }

            if((dirty & 28L) != 0L) {
                ObservableBoolean errorField = null;
                if(model != null) {
                    errorField = model.isError();
                }

                updateRegistration(2, errorField);
                if(errorField != null) {
                    error = errorField.get();
                }
            }
        }

        // Each group is set only when its mask matches, so the false defaults of unread flags
        // never overwrite views. Example: an empty-flag change gives dirty 2; 26 & 2 is nonzero
        // but 25 & 2 and 28 & 2 are 0, so only tvMac, tvSignal and tvStatus change.
        if((dirty & 28L) != 0L) {
            BindingAdapters.setVisible(this.tvName, error);
            BindingAdapters.setVisible(this.tvModel, error);
        }

        if((25L & dirty) != 0L) {
            BindingAdapters.setVisible(this.tvVersion, loading);
            BindingAdapters.setVisible(this.tvSerial, loading);
        }

        if((dirty & 26L) != 0L) {
            BindingAdapters.setVisible(this.tvMac, empty);
            BindingAdapters.setVisible(this.tvSignal, empty);
            BindingAdapters.setVisible(this.tvStatus, empty);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int position, Object object, int boundsIndex) {
        switch(position) {
            case 0: {
                ObservableBoolean field = (ObservableBoolean) object;
                // Only a change reported with field id 0 marks bit 1 and returns true; other field
                // ids fall through to false.
                if(boundsIndex == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                break;
            }
            case 1: {
                ObservableBoolean field = (ObservableBoolean) object;
                if(boundsIndex == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                break;
            }
            case 2: {
                ObservableBoolean field = (ObservableBoolean) object;
                if(boundsIndex == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                break;
            }
            default:
                return false;
        }

        return false;
    }

    @Override
    public boolean setVariable(int type, Object val) {
        boolean variableSet = true;
        // Id 12 stores the view model, even null, and raises bit 8 so all three observables are
        // re-read and re-registered. A value of another type throws ClassCastException, and other
        // ids return false.
        if (12 == type) {
            this.viewModel = (SubDeviceInfoViewModel) val;
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            this.notifyPropertyChanged(12);
            super.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets the flags to 16 rather than OR-ing, which still selects every branch of
            // executeBindings.
            dirtyFlags = 16L;
        }
        requestRebind();
    }
}
