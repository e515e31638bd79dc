/*
 * A custom Dagger scope, which ActivityModule applies to MainActivity's generated injector.
 */
package com.bradedex.ui.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
