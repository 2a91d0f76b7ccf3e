@file:JvmName("JasperPlayerErrorKt")

package ca.zenvazo.jasper.player.models

/**
 * Returns true if this is null or its [JasperPlayerErrorType] is `JasperPlayerErrorType.NOT_SET` else returns false.
 */
val JasperPlayerError?.isNone: Boolean
  get() = this == null || this.type == JasperPlayerErrorType.NOT_SET
