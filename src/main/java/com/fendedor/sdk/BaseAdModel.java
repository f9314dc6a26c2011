/*
 * Base of the jyOs ad data models.
 */
package com.fendedor.sdk;

public abstract class BaseAdModel {
}
