package qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import p3.E;
import p3.F_2;
import p3.e_2;

/**
 * TypeUseLocation constants come from the Checker Framework. The EXPLICIT_ ones cover written
 * bounds only, while LOWER_BOUND covers implicit lower bounds too.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@E({Unsigned.class, Sorted.class, Sized.class, Odd.class})
@F_2({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@e_2(TypeUseLocation.LOWER_BOUND)
public @interface TypeQualifier {}
