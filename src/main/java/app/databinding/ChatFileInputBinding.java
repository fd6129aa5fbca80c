/*
 * Drives a chat input row from five bound values: an ObservableField of text, a pending flag, an
 * attached ChatFile, a title and a selected flag. Each setter stores its value, sets one bit in
 * dirtyFlags (1 text, 2 pending, 4 file, 8 title, 16 selected) and requests a rebind; bit 32
 * stands for a full bind. executeBindings takes and clears the mask under the lock, derives
 * visibility and enabled states from that snapshot, and updates only the views whose inputs
 * changed. Text edits flow back through textAttrListener into the observable, and changes to the
 * observable come back in through onFieldChange as bit 1.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.input.BindingAdapters;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.ui.chat.model.ChatFile;
import com.evdavel.dalratia.ui.chat.widget.ChatLabelsView;

public class ChatFileInputBinding extends ChatBinding {

    /**
     * Views with no binding expression, keyed by resource id to fixed slots in the 12-entry array
     * that mapBindings builds.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.buttonSend, 6);
        viewIds.put(R.id.emptyButton, 7);
        viewIds.put(R.id.group, 8);
        viewIds.put(R.id.sendButton, 9);
        viewIds.put(R.id.errorCircle, 10);
        viewIds.put(R.id.labelsView, 11);
    }

    /**
     * Two-way text listener; executeBindings installs it on input only during a full bind (bit
     * 32).
     */
    private InverseBindingListener textAttrListener;
    /**
     * Bitmask of pending changes; bits above 32 are set only inside executeBindings, to record
     * which branch each derived value took.
     */
    private long dirtyFlags;

    public ChatFileInputBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array, one slot for each view the superclass receives.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    private ChatFileInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the text observable, which setValues
        // registers as local id 0.
        super(bindingComponent, root, 1, (ImageButton) bindings[10], (ImageView) bindings[5], (RecyclerView) bindings[7], (MotionLayout) bindings[0], (Group) bindings[3], (ChatLabelsView) bindings[11], (EditText) bindings[2], (MaterialCardView) bindings[8], (ImageButton) bindings[4], (ShapeableImageView) bindings[9], (TextView) bindings[6], (TextView) bindings[1]);

        // Writes the edited text back into the bound observable value
        this.textAttrListener = new InverseBindingListener() {

            // Reads input and values when the change happens, not when the listener was built, so
            // a later setValues is honoured; with a null observable the edit is dropped.
            @Override
            public void onChange() {
                String newValue = TextViewBindingAdapter.getTextString(ChatFileInputBinding.this.input);
                ObservableField<String> observableValue = ChatFileInputBinding.this.values;
                if (observableValue != null) {
                    observableValue.set(newValue);
                }
            }
        };
        // All bits stay set until invalidateAll below narrows the mask to 32; the setTag(null)
        // calls clear the layout tags that mapBindings used to find the views.
        this.dirtyFlags = -1;
        this.imageView.setTag(null);
        this.recycler.setTag(null);
        this.motionLayout.setTag(null);
        this.input.setTag(null);
        this.attachButton.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0, the whole-value change of an ObservableField, marks bit 1; returning true
     * asks the framework for a rebind.
     */
    private boolean onInputValueChanged(ObservableField<String> observableValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registration, made by updateRegistration in setValues.
        if (localFieldId != 0) {
            return false;
        }
        return onInputValueChanged((ObservableField) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        // Maps variable ids 12, 19, 3, 35 and 20 to their setters and returns false for any other
        // id. A null value for ids 19 or 20 is unboxed to boolean and throws NullPointerException.
        if (12 == variableId) {
            setValues((ObservableField) viewModel);
        } else if (19 == variableId) {
            setFlag((Boolean) viewModel);
        } else if (3 == variableId) {
            setFile((ChatFile) viewModel);
        } else if (35 == variableId) {
            setTitle((String) viewModel);
        } else if (20 != variableId) {
            return false;
        } else {
            setSelected((Boolean) viewModel);
        }
        return true;
    }

    @Override
    public void setFile(@Nullable ChatFile ChatFile) {
        this.file = ChatFile;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setValues(@Nullable ObservableField<String> observableValue) {
        // Moves the observation of local id 0 to this observable before the field is replaced.
        updateRegistration(0, observableValue);
        this.values = observableValue;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setFlag(boolean open) {
        this.pending = open;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean flag) {
        this.selected = flag;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String text) {
        this.title = text;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        // Snapshot and clear under the lock, so a setter that runs during the bind sets bits for
        // the next pass instead of losing them.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> observableValue = this.values;
        boolean z = this.pending;
        ChatFile chatFile = this.file;
        String str = this.title;
        boolean z2 = this.selected;
        String valuesGet;
        // 33 is text or full bind; the string is read only then.
        if ((j & 33) != 0 && observableValue != null) {
            valuesGet = observableValue.get();
        } else {
            valuesGet = null;
        }
        // 39 covers text, pending, file and full bind; 512 records pending true and 256 pending
        // false for the later steps.
        if ((j & 39) != 0 && (j & 39) != 0) {
            if (z) {
                j |= 512;
            } else {
                j |= 256;
            }
        }
        boolean isSendEnabled = true;
        String hint;
        int fileVisibility;
        boolean isGone;
        // 36 is file or full bind. With no file, the input gets the picker hint and stays
        // clickable and focusable; the file group is VISIBLE (0) only when the file has a non-null
        // URI string, else GONE (8).
        if ((j & 36) != 0) {
            isGone = chatFile == null;
            if ((j & 36) != 0) {
                if (isGone) {
                    j |= 32768;
                } else {
                    j |= 16384;
                }
            }
            String fileUri = chatFile != null ? chatFile.getUriString() : null;
            hint = isGone ? this.input.getResources().getString(R.string.send_file_picker_input_hint) : null;
            boolean hasFile = fileUri != null;
            if ((j & 36) != 0) {
                if (hasFile) {
                    j |= 131072;
                } else {
                    j |= 65536;
                }
            }
            fileVisibility = hasFile ? 0 : 8;
        } else {
            fileVisibility = 0;
            isGone = false;
            hint = null;
        }
        // 53 covers text, file, selected and full bind; 2048 records selected true and 1024
        // selected false.
        if ((j & 53) != 0 && (j & 53) != 0) {
            if (z2) {
                j |= 2048;
            } else {
                j |= 1024;
            }
        }
        boolean isInputEmpty;
        boolean isBackground;
        // 2560 is 2048 or 512, so the text is re-read when selected or pending. With pending,
        // isBackground is true for non-empty text, and 8192 or 4096 records non-empty or empty.
        if ((j & 2560) != 0) {
            if (observableValue != null) {
                valuesGet = observableValue.get();
            }
            isInputEmpty = TextUtils.isEmpty(valuesGet);
            if ((j & 512) != 0) {
                isBackground = !isInputEmpty;
                if ((j & 512) != 0) {
                    if (!isInputEmpty) {
                        j |= 8192;
                    } else {
                        j |= 4096;
                    }
                }
            } else {
                isBackground = false;
            }
        } else {
            isInputEmpty = false;
            isBackground = false;
        }
        // isInputEmpty survives only for a selected row; 128 then marks selected with empty text
        // and 64 every other case.
        if ((j & 53) != 0) {
            if (!z2) {
                isInputEmpty = false;
            }
            if ((j & 53) != 0) {
                if (isInputEmpty) {
                    j |= 128;
                } else {
                    j |= 64;
                }
            }
        } else {
            isInputEmpty = false;
        }
        boolean isScroll;
        // 4224 is 4096 or 128. isScroll needs pending with empty text and a file present.
        if ((j & 4224) != 0) {
            isScroll = (j & 4096) != 0 && chatFile != null;
            if ((j & 128) != 0) {
                isGone = chatFile == null;
                if ((j & 36) != 0) {
                    if (isGone) {
                        j |= 32768;
                    } else {
                        j |= 16384;
                    }
                }
            }
        } else {
            isScroll = false;
        }
        // The image shows only for a selected row with empty text and no file: selected, text ""
        // and file null gives true.
        boolean isImageVisible = (j & 53) != 0 && isInputEmpty ? isGone : false;
        // Send state while pending: non-empty text enables it, and empty text enables it only with
        // a file, through isScroll. With pending true, text "" and a file, 4096 is set, isScroll
        // is true and the result is true; with file null it is false. Without pending it is false.
        if ((j & 512) != 0) {
            if (!isBackground) {
                isSendEnabled = isScroll;
            }
        } else {
            isSendEnabled = false;
        }
        // The attach button is enabled only while pending, and then it takes the send state above.
        boolean isAttachEnabled = (j & 39) != 0 && z ? isSendEnabled : false;
        if ((j & 53) != 0) {
            BindingAdapters.setVisible(this.imageView, isImageVisible);
        }
        // 34 is pending or full bind; pending enables both the image and the input.
        if ((j & 34) != 0) {
            this.imageView.setEnabled(z);
            this.input.setEnabled(z);
        }
        if ((j & 36) != 0) {
            this.group.setVisibility(fileVisibility);
            this.input.setClickable(isGone);
            this.input.setFocusable(isGone);
            this.input.setFocusableInTouchMode(isGone);
            this.input.setHint(hint);
        }
        if ((j & 33) != 0) {
            TextViewBindingAdapter.setText(this.input, valuesGet);
        }
        // The text watcher is installed once per full bind, not on every text change.
        if ((j & 32) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, this.textAttrListener);
        }
        if ((j & 39) != 0) {
            this.attachButton.setEnabled(isAttachEnabled);
        }
        // 40 is title or full bind.
        if ((j & 40) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }
}
