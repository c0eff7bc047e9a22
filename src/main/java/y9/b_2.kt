/*
 * Visits one array argument of an annotation and keeps only its String elements, in the order
 * visited, in strings. Enum entries and class literals are ignored. Returning null from
 * visitAnnotation means nested annotations are not visited at all.
 */
package y9

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

/** Collects the strings of one array argument of an annotation for [owner]. */
class b_2(@JvmField val owner: Any, @JvmField val kind: Int) : KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
    @JvmField
    val strings = ArrayList<String>()

    override fun visit(value: Any?) {
        // Null and non-string values are dropped silently, so strings can hold fewer entries than
        // the array.
        if (value is String) strings.add(value)
    }

    override fun visitEnum(enumClassId: ClassId, enumEntryName: Name) {}

    override fun visitClassLiteral(value: ClassLiteralValue) {}

    override fun visitAnnotation(classId: ClassId): KotlinJvmBinaryClass.AnnotationArgumentVisitor? = null

    override fun visitEnd() {}
}
