package com.zensator.formbuilder.data

/**
 * The kinds of field ZensatorGenericForm renders; getFieldType() is the value kept in
 * ZensatorFormField.fieldType.
 */
enum class ZensatorFieldType {
    TEXT_FIELD,
    TEXTAREA,
    NUMBER,
    AMOUNT,
    PHONE,
    PHONE_EMAIL,
    DATE,
    TIME,
    IMAGE,
    SPINNER,
    SPINNER_SEARCH,
    AMOUNT_SPINNER,
    FIELD_LIMIT,
    WEB_DATA,
    ACCOUNT,
    HIDDEN;

    fun getFieldType(): String = name
}
