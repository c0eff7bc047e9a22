// kotlin-reflect's callers, its reflection error and Room's ForeignKeyWithSequence are internal to their
// libraries; the copies of their code below reach them as those libraries do.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.support

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.widget.EdgeEffect
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.viewbinding.ViewBindings
import app.dialog2.RewardHomeListener
import app.weather.util.DialogClickListener
import app.weather.util.DialogDismissListener
import app.weather.util.NotificationPermissionClickListener
import app.weather.util.RewardHomeClickListener
import com.google.firebase.components.Component
import com.google.firebase.components.DependencyCycleException
import com.velreza.liveradar.weathermap.R
import com.velreza.liveradar.weathermap.ui.main.MainActivity
import databinding.DialogConfirmBinding
import graph.ComponentNode
import graph.DependencyKey
import helper.AppHelper
import prefs.PreferencesHelper
import shared.SharedHolder
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.TreeMap
import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.calls.BoundCaller
import kotlin.reflect.jvm.internal.calls.Caller
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCaller
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import kotlin.reflect.jvm.internal.toJavaClass

/**
 * Groups static helpers that other code calls directly; the mutable fields below are plain global
 * state shared by every caller.
 */
object CommonUtils {
    @JvmField
    var sharedHolder: SharedHolder? = null

    /**
     * Read by dismissNetworkDialog; nothing in this object assigns it, so it stays null unless
     * code elsewhere sets it.
     */
    @JvmField
    var dialog: AlertDialog? = null

    /**
     * Gate for the three log helpers; when it is false, they return before touching the stack
     * trace.
     */
    @JvmField
    var debugEnabled = true

    /**
     * Maps by ordinal, not by name, so it depends on the declaration order of Variance's
     * constants: ordinal 0 gives INV, 1 gives IN and 2 gives OUT, and any further constant throws
     * NoWhenBranchMatchedException.
     */
    @JvmStatic
    fun toVariance(f0: Variance): TypeVariance = when (f0.ordinal) {
        0 -> TypeVariance.INV
        1 -> TypeVariance.IN
        2 -> TypeVariance.OUT
        else -> throw NoWhenBranchMatchedException()
    }

    @JvmStatic
    fun onPullDistance(view: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        // From API 31 the platform returns the distance it actually consumed; older versions only
        // have onPull, which returns nothing, so the whole requested delta is reported as
        // consumed.
        return if (Build.VERSION.SDK_INT >= 31) {
            view.onPullDistance(deltaDistance, displacement)
        } else {
            view.onPull(deltaDistance, displacement)
            deltaDistance
        }
    }

    @JvmStatic
    fun getEdgeDistance(view: EdgeEffect): Float {
        // Before API 31 EdgeEffect exposes no stretch distance, so callers always see 0 there.
        return if (Build.VERSION.SDK_INT >= 31) {
            view.distance
        } else 0f
    }

    @JvmStatic
    fun resourceIdToName(context: Context, resId: Int): String {
        // IDs up to 16777215 skip the lookup and come back as decimal text, so 42 gives "42".
        // Larger IDs get their full resource name, and a Resources.NotFoundException falls back to
        // the decimal form.
        return if (resId <= 16777215) resId.toString() else try {
            context.resources.getResourceName(resId)
        } catch (ignored: Resources.NotFoundException) {
            resId.toString()
        }
    }

    @JvmStatic
    fun getParcelableResult(bundle: Bundle, key: String?): Any? {
        // API 34 added the typed getParcelable overload. Earlier versions read the value untyped
        // and filter it with isInstance, so a value of another type yields null instead of a
        // ClassCastException.
        if (Build.VERSION.SDK_INT >= 34) {
            return bundle.getParcelable(key, ActivityResult::class.java)
        }
        val resultClass = ActivityResult::class.java
        val parcelable = bundle.getParcelable<Parcelable>(key)
        return if (!resultClass.isInstance(parcelable)) null else parcelable
    }

    /**
     * Reads the id, seq, from and to columns of every remaining row into ForeignKeyWithSequence
     * entries, then sorts them by that class's natural ordering.
     */
    @JvmStatic
    fun readForeignKeyColumns(cursor: Cursor): List<TableInfo.ForeignKeyWithSequence> {
        val idIndex = cursor.getColumnIndex("id")
        val seqIndex = cursor.getColumnIndex("seq")
        val fromIndex = cursor.getColumnIndex("from")
        val toIndex = cursor.getColumnIndex("to")

        return buildList {
            // moveToNext starts from the cursor's current position, so rows already passed are not
            // read. The cursor is neither rewound nor closed here; the caller still owns it.
            while (cursor.moveToNext()) {
                add(
                    TableInfo.ForeignKeyWithSequence(
                        cursor.getInt(idIndex),
                        cursor.getInt(seqIndex),
                        cursor.getString(fromIndex),
                        cursor.getString(toIndex)
                    )
                )
            }
        }.sorted()
    }

    @JvmStatic
    fun readIndexInfo(loader: SupportSQLiteDatabase, name: String, unique: Boolean): TableInfo.Index? {
        return loader.query("PRAGMA index_xinfo(`${name}`)").use { cursor ->
            val seqnoColumnIndex = cursor.getColumnIndex("seqno")
            val cidColumnIndex = cursor.getColumnIndex("cid")
            val nameColumnIndex = cursor.getColumnIndex("name")
            val descColumnIndex = cursor.getColumnIndex("desc")

            if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) return null

            // Keying both TreeMaps by seqno puts the columns and their orders into key order
            // whatever order the rows arrive in, and keeps the two lists aligned index by index.
            val columnsMap = TreeMap<Int, String>()
            val ordersMap = TreeMap<Int, String>()

            while (cursor.moveToNext()) {
                val cid = cursor.getInt(cidColumnIndex)
                // In index_xinfo a negative cid marks the rowid (-1) or an expression (-2) rather
                // than a named table column, so those rows are left out.
                if (cid < 0) continue

                val seqno = cursor.getInt(seqnoColumnIndex)
                val columnName = cursor.getString(nameColumnIndex)
                // Any positive desc value maps to "DESC", and zero maps to "ASC".
                val desc = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                columnsMap[seqno] = columnName
                ordersMap[seqno] = desc
            }

            // For example, rows (seqno 1, "b", desc 0) then (seqno 0, "a", desc 1) give columns
            // [a, b] and orders [DESC, ASC].
            TableInfo.Index(name, unique, columnsMap.values.toList(), ordersMap.values.toList())
        }
    }

    @JvmStatic
    fun pickEnumValue(
        candidatesSet: Set<Enum<*>>,
        enum1: Enum<*>,
        enum2: Enum<*>,
        existingValue: Enum<*>?,
        firstFound: Boolean
    ): Enum<*>? {
        // In this branch enum1 is preferred over enum2 when both are candidates. If that pick is
        // enum1 while existingValue is enum2, the result is null. Otherwise a non-null
        // existingValue wins; for example, set {enum2} with existing enum1 returns enum1.
        if (firstFound) {
            val currentCandidate = when {
                candidatesSet.contains(enum1) -> enum1
                candidatesSet.contains(enum2) -> enum2
                else -> null
            }
            return when {
                currentCandidate == enum1 && existingValue == enum2 -> null
                existingValue != null -> existingValue
                else -> currentCandidate
            }
        }

        // existingValue is merged into the candidates, and a value is returned only when exactly
        // one remains. Set {A} with existing A gives A; set {A} with existing B, or an empty set
        // with no existing value, gives null.
        val mergedSet = if (existingValue != null) candidatesSet + existingValue else candidatesSet
        return mergedSet.singleOrNull()
    }

    @JvmStatic
    fun setDrawableTint(drawable: Drawable, color: Int) {
        // DrawableCompat applies the tint on every API level the app supports, without per-version
        // checks here.
        DrawableCompat.setTint(drawable, color)
    }

    @JvmStatic
    fun showNotificationDialog(activity: MainActivity) {
        // This flag is written before any view check, so it is set even when the layout check
        // later throws.
        PreferencesHelper.getInstance().putBoolean("KEY_SHOW_DIALOG_NOTI_FIRST", true)
        val builder = AlertDialog.Builder(activity)
        val viewAddNotification = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_preview_ad, null, false)
        var id = R.id.iv_close_dialog
        val icClose: ImageView? = ViewBindings.findChildViewById(viewAddNotification, R.id.iv_close_dialog)
        if (icClose != null) {
            id = R.id.tv_cancel
            val btnClose: TextView? = ViewBindings.findChildViewById(viewAddNotification, R.id.tv_cancel)
            if (btnClose != null) {
                id = R.id.tv_on
                val swThemeMode: SwitchCompat? = ViewBindings.findChildViewById(viewAddNotification, R.id.tv_on)
                if (swThemeMode != null) {
                    // The layout's root view must be a CardView, or this cast throws
                    // ClassCastException.
                    builder.setView(viewAddNotification as CardView)
                    val dialog = builder.create()
                    // The cancel text and the close icon get the same listener type and the same
                    // dialog; only the trailing 1 or 2 tells the two apart.
                    btnClose.setOnClickListener(
                        NotificationPermissionClickListener(
                            activity,
                            dialog,
                            1
                        )
                    )
                    icClose.setOnClickListener(
                        NotificationPermissionClickListener(
                            activity,
                            dialog,
                            2
                        )
                    )
                    // The transparent background is inset by 12dp converted to pixels and rounded,
                    // so the card keeps a margin inside the window; at density 2.75 the inset is
                    // 33px.
                    if (dialog.window != null) {
                        dialog.window!!.setBackgroundDrawable(
                            InsetDrawable(
                                ColorDrawable(0),
                                Math.round(
                                    AppHelper.dipToPixels(
                                        activity,
                                        12f
                                    )
                                )
                            )
                        )
                    }
                    PreferencesHelper.getInstance().putBoolean("IS_SHOW_DIALOG_THEME", true)
                    // Neither an outside touch nor back closes this dialog, so only its own views'
                    // click handlers can end it.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                    return
                }
            }
        }

        // Reached only when a required child is absent; id still holds that view's ID, so a
        // missing tv_cancel puts the resource name of tv_cancel in the message.
        throw NullPointerException("Missing required view with ID: ".plus(viewAddNotification.resources.getResourceName(id)))
    }

    @JvmStatic
    fun showErrorDialog(activity: Activity?) {
        // A null activity shows nothing. Any exception thrown while building or showing the dialog
        // is caught and passed to logDebug instead of propagating.
        if (activity == null) return
        try {
            val alertDialogBuilder = AlertDialog.Builder(activity)
            alertDialogBuilder.setTitle(R.string.err_network)
            alertDialogBuilder.setMessage(R.string.err_message_network)
            val positiveListener = DialogClickListener(activity, 0)
            alertDialogBuilder.setPositiveButton(R.string.ok, positiveListener)
            val negativeListener = DialogDismissListener(0)
            alertDialogBuilder.setNegativeButton(R.string.cancel, negativeListener)
            alertDialogBuilder.create().show()
        } catch (e: Exception) {
            logDebug(e)
        }
    }

    /**
     * Stores the chosen radar layer key, where the radar screens read it back.
     */
    @JvmStatic
    fun saveLayer(layerKey: String) {
        PreferencesHelper.getInstance().putString("RADAR_NOAA", layerKey)
    }

    @JvmStatic
    fun dismissNetworkDialog() {
        try {
            logDebug("dismissDialogNetWork")
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        } catch (e: Exception) {
            logDebug(e)
        }
    }

    @JvmStatic
    fun showConfirmDialog(activity: MainActivity, rewardHomeListener: RewardHomeListener) {
        val builder = AlertDialog.Builder(activity)

        val binding = DialogConfirmBinding.inflate(LayoutInflater.from(activity), null)
        builder.setView(binding.root)
        val title = activity.getString(R.string.batteryReward)
        binding.title.text = title
        val message = activity.getString(R.string.batteryConfirm)
        binding.message.text = message
        val dialog = builder.create()
        // cancel and ok share RewardHomeClickListener and differ only in the final 0 or 1; a
        // background tap goes to NotificationPermissionClickListener with 0.
        binding.cancel.setOnClickListener(RewardHomeClickListener(activity, rewardHomeListener, dialog, 0))
        binding.ok.setOnClickListener(RewardHomeClickListener(activity, rewardHomeListener, dialog, 1))
        binding.background.setOnClickListener(NotificationPermissionClickListener(activity, dialog, 0))
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(
                InsetDrawable(
                    ColorDrawable(0),
                    Math.round(
                        AppHelper.dipToPixels(
                            activity,
                            12f
                        )
                    )
                )
            )
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    @JvmStatic
    fun logException(e: Exception) {
        if (!debugEnabled) return

        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        val message = sw.toString()

        // On Android, frames 0 and 1 belong to the runtime's getStackTrace, and frame 2 is this
        // method, so frame 3 is its caller.
        val callerClass = Thread.currentThread().stackTrace[3].className
        val simpleClassName = callerClass.substring(callerClass.lastIndexOf(".") + 1)
        // Nested and anonymous class names are cut at the last $, so "com.x.Foo$Bar$1" becomes
        // "Foo$Bar" after the package is removed.
        val firstLevelClass = if (simpleClassName.contains("$")) {
            simpleClassName.substring(0, simpleClassName.lastIndexOf("$"))
        } else simpleClassName
        val methodName = Thread.currentThread().stackTrace[3].methodName
        // The ".java" suffix is fixed text, so Kotlin callers are also shown with it.
        Log.e(
            "DebugLog",
            "at (" + firstLevelClass + ".java:" + Thread.currentThread().stackTrace[3].lineNumber + ") [" +
                methodName + "]" + message
        )
    }

    @JvmStatic
    fun logError(msg: String?) {
        if (msg == null) return
        if (!debugEnabled) return

        val callerClass = Thread.currentThread().stackTrace[3].className
        val simpleClassName = callerClass.substring(callerClass.lastIndexOf(".") + 1)
        val firstLevelClass = if (simpleClassName.contains("$")) {
            simpleClassName.substring(0, simpleClassName.lastIndexOf("$"))
        } else simpleClassName
        val methodName = Thread.currentThread().stackTrace[3].methodName
        Log.e(
            "DebugLog",
            "at (" + firstLevelClass + ".java:" + Thread.currentThread().stackTrace[3].lineNumber + ") [" +
                methodName + "]" + msg
        )
    }

    @JvmStatic
    fun logDebug(msg: Any?) {
        if (msg == null) return
        if (!debugEnabled) return

        val message = msg.toString()
        // Frame 3 of the stack trace is taken as the calling site
        val callerClass = Thread.currentThread().stackTrace[3].className
        val simpleClassName = callerClass.substring(callerClass.lastIndexOf(".") + 1)
        val firstLevelClass = if (simpleClassName.contains("$")) {
            simpleClassName.substring(0, simpleClassName.lastIndexOf("$"))
        } else simpleClassName
        val methodName = Thread.currentThread().stackTrace[3].methodName
        Log.d(
            "DebugLog",
            "at (" + firstLevelClass + ".java:" + Thread.currentThread().stackTrace[3].lineNumber + ") [" +
                methodName + "]" + message
        )
    }

    @JvmStatic
    fun unboxInlineClass(value: Any?, descriptor: CallableMemberDescriptor): Any? {
        if (descriptor is PropertyDescriptor) {
            // The underlying property of an inline class gets value back unchanged.
            if (InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass(descriptor)) {
                return value
            }
        }

        val type = getTypeOfDescriptor(descriptor)
        val jClass = type?.let { getJavaClassOfType(it) }
        return if (jClass != null) {
            val unboxMethod = findUnboxMethod(jClass, descriptor)
            if (unboxMethod != null) {
                // unbox-impl is an instance method with no parameters, so value serves as the
                // boxed receiver, and the result is the value it wraps.
                unboxMethod.invoke(value)
            } else value
        } else value
    }

    @JvmStatic
    fun findUnboxMethod(jClass: Class<*>, descriptor: CallableMemberDescriptor): Method? = try {
        jClass.getDeclaredMethod("unbox-impl")
    } catch (e: NoSuchMethodException) {
        throw KotlinReflectionInternalError("No unbox method found in inline class: $jClass" + " (calling $descriptor)")
    }

    @JvmStatic
    fun getTypeOfDescriptor(value: CallableMemberDescriptor): KotlinType? {
        // Despite the names, valueParameter holds the extension receiver and
        // extensionReceiverParameter holds the dispatch receiver.
        val valueParameter = value.extensionReceiverParameter
        val extensionReceiverParameter = value.dispatchReceiverParameter

        return when {
            valueParameter != null -> valueParameter.type
            extensionReceiverParameter != null -> if (value is ConstructorDescriptor) {
                extensionReceiverParameter.type
            } else {
                // A containing declaration that is not a ClassDescriptor yields null.
                value.containingDeclaration.let {
                    (it as? ClassDescriptor)?.defaultType
                }
            }

            else -> null
        }
    }

    @JvmStatic
    fun getJavaClassOfType(type: KotlinType): Class<*>? {
        val javaClass = getJavaClassOfClassifier(type.constructor.declarationDescriptor)
        return when {
            javaClass == null -> null
            TypeUtils.isNullableType(type) -> {
                when (val originalType = InlineClassesUtilsKt.unsubstitutedUnderlyingType(type)) {
                    null -> null
                    else -> if (TypeUtils.isNullableType(originalType) ||
                        KotlinBuiltIns.isPrimitiveType(originalType)
                    ) {
                        null
                    } else javaClass
                }
            }

            else -> javaClass
        }
    }

    @JvmStatic
    fun getJavaClassOfClassifier(classifier: ClassifierDescriptor?): Class<*>? =
        if (classifier is ClassDescriptor && InlineClassesUtilsKt.isInlineClass(classifier)) {
            classifier.toJavaClass()
                ?: throw KotlinReflectionInternalError("Class object for the class " + classifier.name + " cannot" + " be found (classId=${DescriptorUtilsKt.getClassId(classifier)})")
        } else null

    @JvmStatic
    fun LazyJavaResolverContext.createAnnotationsWrapper(annotationsOwner: JavaAnnotationOwner) =
        LazyJavaAnnotations(this, annotationsOwner, false)

    @JvmStatic
    fun wrapWithAdapter(g: Caller<*>, descriptor: FunctionDescriptor, nullableArgument: Boolean): Caller<*> {
        return when {
            InlineClassesUtilsKt.isGetterOfUnderlyingPropertyOfValueClass(descriptor) || descriptor.valueParameters.any { InlineClassesUtilsKt.isInlineClassType(it.type) } || descriptor.getReturnType()
                ?.let(InlineClassesUtilsKt::isInlineClassType) == true -> ValueClassAwareCaller(descriptor, g, nullableArgument)

            g is BoundCaller -> g

            // For an unbound caller, an inline-class receiver type alone is enough to need the
            // adapter.
            getTypeOfDescriptor(descriptor)?.let(InlineClassesUtilsKt::isInlineClassType) == true -> ValueClassAwareCaller(descriptor, g, nullableArgument)

            else -> g
        }
    }

    @JvmStatic
    fun checkDependencyCycles(components: ArrayList<Component<*>>) {
        // Keys pair an interface with a flag, so a single provider and set contributors of the
        // same interface fall into separate buckets.
        val nodeMap = HashMap<DependencyKey, HashSet<ComponentNode>>(components.size)
        var compId = 0
        for (component in components) {
            val nodeContainer = ComponentNode(component)
            for (iface in component.providedInterfaces) {
                // Components of type 0 may have only one provider per interface
                val single = component.isValue
                val iid = DependencyKey(iface, !single)
                val nodes = nodeMap.getOrPut(iid) { HashSet() }
                // A second single provider of the same interface fails right away with
                // IllegalArgumentException, before any edges are built.
                if (nodes.isNotEmpty() && single) {
                    throw IllegalArgumentException("Multiple components provide $iface.")
                }
                nodes.add(nodeContainer)
            }
        }
        for (component in nodeMap.values) {
            for (node in component) {
                for (d in node.component.dependencies) {
                    // Only direct-injection dependencies create edges here; other dependencies
                    // place no constraint on the removal order.
                    if (d.isDirectInjection) {
                        val computed = d.isSet
                        // The lookup uses the dependency's own set flag, so a set dependency links
                        // to every contributor in that bucket. An interface with no provider is
                        // skipped here, not reported.
                        val node2 = nodeMap[DependencyKey(d.getInterface(), computed)] ?: continue
                        for (downstreamNode in node2) {
                            // Each edge is recorded in both directions: dependencies to walk
                            // downstream, and dependents as the in-degree that the removal loop
                            // counts down.
                            node.dependencies.add(downstreamNode)
                            downstreamNode.dependents.add(node)
                        }
                    }
                }
            }
        }
        val nodeSet = HashSet<ComponentNode>()
        for (nodes in nodeMap.values) {
            nodeSet.addAll(nodes)
        }
        // The walk starts from roots, meaning nodes that no other node depends on.
        val unreferenced = HashSet<ComponentNode>()
        for (node in nodeSet) {
            if (node.dependents.isEmpty()) {
                unreferenced.add(node)
            }
        }
        // Each removed node detaches from what it depends on, and a dependency whose last
        // dependent goes becomes a root. In a cycle such as A→B→A, neither node ever becomes a
        // root, so compId stays 0.
        while (!unreferenced.isEmpty()) {
            val internalNode = unreferenced.iterator().next()
            unreferenced.remove(internalNode)
            ++compId
            for (fc in internalNode.dependencies) {
                fc.dependents.remove(internalNode)
                if (fc.dependents.isEmpty()) {
                    unreferenced.add(fc)
                }
            }
        }
        // compId counts removed nodes, so any shortfall against components.size means some nodes
        // were never freed.
        if (compId != components.size) {
            val keys = ArrayList<Component<*>>()
            for (node in nodeSet) {
                // Only leftovers with both dependents and dependencies are reported, so leaf nodes
                // that hang off a cycle are left out of the exception.
                if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                    keys.add(node.component)
                }
            }
            throw DependencyCycleException(keys)
        }
    }
}
