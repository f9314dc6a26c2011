/*
 * Model of the creative an AdCreative belongs to.
 */
package com.fendedor.sdk;

public class CreativeModel {
}
