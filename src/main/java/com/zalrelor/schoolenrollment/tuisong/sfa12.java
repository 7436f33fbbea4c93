/*
 * An empty public class that declares no fields, methods or behaviour.
 */
package com.zalrelor.schoolenrollment.tuisong;

public class sfa12
{
}
