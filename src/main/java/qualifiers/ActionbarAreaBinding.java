package qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import p3.E;
import p3.h_2;

/**
 * An empty Target forbids writing it on any declaration or type use; the other qualifiers only
 * name it.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@E({})
@h_2
public @interface ActionbarAreaBinding {}
