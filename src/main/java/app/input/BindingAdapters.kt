/*
 * Data binding adapters that push view-model values into views: amounts, visibility, Resource
 * loading states, animations, errors, spans, HTML, drawables and listeners. Each extension is
 * chosen by the attribute names in its annotation. bindBeneficiary, bindRadioListener and
 * getSelectedBeneficiary together form one two-way binding for the beneficiary radio group. The
 * loading adapters react only to a Resource's LOADING status.
 */
@file:JvmName("BindingAdapters")

package app.input

import android.animation.Animator
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import app.resource.ResourceStatus
import app.text.ScrollListener
import app.text.TextInputListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.skydoves.androidveil.VeilLayout
import com.skydoves.androidveil.VeilRecyclerFrameView
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.views.DalratiaPinKeyboard
import com.evdavel.dalratia.common.views.ScrollAwareWebView
import com.evdavel.dalratia.domain.models.InstitutionDetails
import com.evdavel.dalratia.domain.models.payment.PaymentBeneficiary
import `in`.aabhasjindal.otptextview.OtpTextView
import java.util.Locale

@BindingAdapter("formattedAmount", "shouldUnderline", "locale", requireAll = true)
fun TextView.setFormattedAmount(amount: Double?, shouldUnderline: Boolean?, locale: Locale?) {
    // A null amount leaves the text as is, and a null shouldUnderline means the amount is
    // underlined.
    amount?.let {
        text = amount.formatCurrency(shouldUnderline ?: true, locale)
    }
}

@BindingAdapter("endIconMode")
fun TextInputLayout.bindEndIconMode(enabled: Boolean?) {
    // Null keeps the current mode; true shows the password toggle and false removes the icon.
    enabled?.let {
        endIconMode = if (it) {
            TextInputLayout.END_ICON_PASSWORD_TOGGLE
        } else {
            TextInputLayout.END_ICON_NONE
        }
    }
}

/**
 * Any other checked id, including -1 when nothing is checked, reads back as null.
 */
@InverseBindingAdapter(attribute = "selectedBeneficiary")
fun RadioGroup.getSelectedBeneficiary(): PaymentBeneficiary? =
    when (checkedRadioButtonId) {
        R.id.selfBeneficiary -> PaymentBeneficiary.Self
        R.id.otherBeneficiary -> PaymentBeneficiary.Other
        else -> null
    }

@BindingAdapter("selectedBeneficiary")
fun RadioGroup.bindBeneficiary(beneficiary: MutableLiveData<PaymentBeneficiary>?) {
    val id: Int? = when (beneficiary?.value) {
        is PaymentBeneficiary.Self -> R.id.selfBeneficiary
        is PaymentBeneficiary.Other -> R.id.otherBeneficiary
        else -> null
    }

    // Checking only on a real change stops check() from re-firing the listener and looping through
    // the inverse binding; null or unknown values leave the selection alone.
    if (id != null && id != checkedRadioButtonId) {
        check(id)
    }
}

@BindingAdapter("selectedBeneficiaryAttrChanged")
fun RadioGroup.bindRadioListener(listener: InverseBindingListener?) {
    // A null listener leaves any existing one in place.
    listener?.let {
        setOnCheckedChangeListener { _, _ ->
            listener.onChange()
        }
    }
}

@BindingAdapter("isVisible")
fun View.setVisible(isVisible: Boolean) {
    // GONE frees the layout space, while setInvisible below keeps it.
    if (isVisible) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

@BindingAdapter("isInvisible")
fun View.setInvisible(isInvisible: Boolean) {
    // INVISIBLE hides the view but keeps its layout space.
    visibility = if (!isInvisible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

@BindingAdapter("imageRes")
fun ImageView.setImageRes(res: Int?) {
    // Null keeps the current image.
    res?.apply { setImageResource(res) }
}

@BindingAdapter("showForLoading")
fun View.bindLoadingVisibility(resourceWrapper: LiveData<*>) {
    // The cast throws if the LiveData holds anything but a Resource or null; a null value counts
    // as not loading and hides the view.
    val resource = resourceWrapper.value as Resource<*>?
    visibility = if (resource?.status == ResourceStatus.LOADING) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

@BindingAdapter("showProgressForLoading")
fun View.bindProgressVisibility(resourceWrapper: LiveData<*>) {
    // Same rule as bindLoadingVisibility under its own attribute.
    val resource = resourceWrapper.value as Resource<*>?
    visibility = if (resource?.status == ResourceStatus.LOADING) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

@BindingAdapter("showForLoading")
fun VeilRecyclerFrameView.bindVeilRecycler(resourceWrapper: LiveData<*>) {
    val resource = resourceWrapper.value as Resource<*>?
    if (resource?.status == ResourceStatus.LOADING) {
        this.veil()
    } else {
        this.unVeil()
    }
}

@BindingAdapter("showForLoading")
fun VeilLayout.bindVeilLayout(resourceWrapper: LiveData<*>) {
    val resource = resourceWrapper.value as Resource<*>?
    if (resource?.status == ResourceStatus.LOADING) {
        this.veil()
    } else {
        this.unVeil()
    }
}

@BindingAdapter("animationRaw", "onAnimationFinish", requireAll = false)
fun LottieAnimationView.playAnimation(@RawRes animationRes: Int, onAnimationFinish: (() -> Unit)?) {
    // An unset resource arrives as 0 and plays nothing.
    if (animationRes == 0) return
    onAnimationFinish?.let {
        // Clearing first stops repeated bindings from stacking callbacks; with no callback the old
        // listeners stay. Only the end event is forwarded.
        removeAllAnimatorListeners()
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                onAnimationFinish()
            }
        })
    }
    setAnimation(animationRes)
    playAnimation()
}

@BindingAdapter("isValid", "error", requireAll = false)
fun TextInputLayout.setErrorText(state: Boolean?, error: String?) {
    // true clears and disables the error; false shows the bound text, or the required-field string
    // when none is bound. Null changes nothing.
    state?.let {
        isErrorEnabled = !it
        this.error = if (it) null else error ?: context.getString(R.string.error_required_field)
    }
}

@BindingAdapter("otp")
fun OtpTextView.bindOtp(otpString: String?) {
    otpString?.let {
        setOTP(otpString)
    }
}

@BindingAdapter("textVisibility")
fun TextView.bindTextVisibility(show: Boolean) {
    // false does not undo an underline set earlier.
    if (show) {
        setUnderline()
    }
}

@BindingAdapter("linkStart", "linkEnd", "onLinkClick", requireAll = true)
fun TextView.setLinkText(@StringRes linkStart: Int?, @StringRes linkEnd: Int?, onClick: () -> Unit) {
    // Both ids must be bound, otherwise the text is left unchanged.
    if (linkStart == null || linkEnd == null) {
        return
    }

    val start = context.getString(linkStart)
    val end = context.getString(linkEnd)
    val typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
    // Only the second string gets the bold typeface span; if getFont returns null, the span sets a
    // null typeface and the default face is used.
    val endText = SpannableString(end).apply { setSpan(TypefaceSpan(typeface), 0, end.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
    setClickableLink(start, endText, onClick)
}

@BindingAdapter("app:html")
fun WebView.loadHtmlData(data: String?) {
    data?.let {
        loadData(data, "text/html; charset=utf-8", "UTF-8")
    }
    // Applied on every call, even when data is null.
    setBackgroundColor(Color.TRANSPARENT)
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
}

@BindingAdapter("app:htmlWithBaseUrl")
fun WebView.loadHtmlBaseUrl(data: String?) {
    data?.let {
        // Same as loadHtmlData but with a fixed base URL and no history URL.
        loadDataWithBaseURL("blarg://ignored", data, "text/html", "UTF-8", null)
    }
    setBackgroundColor(Color.TRANSPARENT)
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
}

@BindingAdapter("app:resourceText", "app:formatParams", requireAll = false)
fun TextView.setTextWithArgs(@StringRes resource: Int?, args: List<String>?) {
    resource?.let {
        // Format arguments route the string through buildBoldSpannable; otherwise the plain
        // resource string is used.
        text = args?.let {
            buildBoldSpannable(context, resource, args)
        } ?: run {
            context.getString(resource)
        }
    }
}

@BindingAdapter("text", "formatParams", requireAll = false)
fun TextView.setFormattedText(text: String?, args: List<String>?) {
    text?.let {
        // The qualified this is needed because the text parameter shadows the property.
        this@setFormattedText.text = args?.let {
            formatBoldString(context, text, args)
        } ?: text
    }
}

@BindingAdapter("textRes")
fun TextView.setTextResource(@StringRes resource: Int) {
    // 0 counts as unset and leaves the text unchanged.
    resource.takeIf { it != 0 }?.let {
        setText(it)
    }
}

@BindingAdapter("underlinedText")
fun TextView.setUnderlinedText(text: String) {
    SpannableString(text).apply {
        setSpan(UnderlineSpan(), 0, text.length, 0)
        // Inside apply, this is the SpannableString, so the TextView is named explicitly.
        this@setUnderlinedText.text = this
    }
}

@BindingAdapter("webViewClient")
fun WebView.setWebViewClient(webViewClient: WebViewClient) {
    this.webViewClient = webViewClient
}

@BindingAdapter("startDrawable")
fun TextView.setStartDrawable(@DrawableRes res: Int) {
    val compoundDrawables = this.compoundDrawables
    // The array is ordered left, top, right, bottom; only the left drawable is replaced.
    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, res), compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
}

@BindingAdapter("checked", "visible", requireAll = false)
fun TextView.setCheckIcon(checked: Boolean?, visible: Boolean?) {
    // A null checked leaves the drawables untouched.
    checked?.let {
        val drawableCheckId = if (it) R.drawable.ic_check_filled else R.drawable.ic_check_empty
        val drawable = visible?.let {
            // Only visible == true loads the icon; null or false clears the end slot. Example:
            // checked=false with visible=true shows ic_check_empty.
            val drawable = if (visible == false) null else drawableCheckId.takeIf { visible != null }?.let { ContextCompat.getDrawable(context, it) }
            drawable
        }
        val width = drawable?.intrinsicWidth ?: 0
        val height = drawable?.intrinsicHeight ?: 0
        drawable?.setBounds(0, 0, width, height)
        // The left, top and bottom drawables are set to null.
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }
}

@BindingAdapter("onPinEntered", "onPinReset", requireAll = false)
fun DalratiaPinKeyboard.bindPinKeyboard(onValueChanged: ((value: String) -> Unit)?, onReset: (() -> Unit)?) {
    // Each binding replaces the previous listener, and null callbacks are skipped.
    pinViewListener = object : TextInputListener {
        override fun onValueChanged(pin: String) {
            onValueChanged?.invoke(pin)
        }

        override fun onReset() {
            onReset?.invoke()
        }
    }
}

@BindingAdapter("institutionName")
fun TextView.setInstitutionName(institution: InstitutionDetails) {
    with(institution) {
        // With a url the name is only underlined; no click handling is set here.
        if (url.isNullOrEmpty()) {
            text = name
        } else {
            val end = name
            val endText = SpannableString(end).apply { setSpan(UnderlineSpan(), 0, end.length, 0) }
            text = endText
        }
    }
}

@BindingAdapter("onEndIconClick")
fun TextInputLayout.setEndIconClick(onClick: (() -> Unit)?) {
    // Each tap hides the keyboard and empties the field before the callback, so the callback sees
    // an empty field; the listener is set even if onClick is null.
    setEndIconOnClickListener {
        hideKeyboard()
        editText?.text = SpannableStringBuilder("")
        onClick?.invoke()
    }
}

@BindingAdapter("scrollListener")
fun ScrollAwareWebView.setScrollListener(onScroll: (() -> Unit)?) =
    setScrollListener(
        object : ScrollListener {
            // A null callback makes scroll end a no-op.
            override fun onScrollEnded() {
                onScroll?.invoke()
            }
        }
    )

@BindingAdapter("onEditorAction")
fun TextInputEditText.setEditorActionListener(onAction: ((String) -> Unit)?) =
    setOnEditorActionListener { v, actionId, _ ->
        val input = v.text.toString()
        // The text is read first, and the keyboard hides for every action, not only search.
        hideKeyboard()
        when (actionId) {
            // Only search is consumed; returning false lets other actions get default handling.
            EditorInfo.IME_ACTION_SEARCH -> {
                onAction?.invoke(input)
                true
            }
            else -> false
        }
    }
