/*
 * Top qualifier of this hierarchy: it has no supertypes, is the default for unannotated types, and
 * its empty Target forbids writing it anywhere.
 */
package qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@SubtypeOf({})
@DefaultQualifierInHierarchy
public @interface ActionbarAreaBinding {}
