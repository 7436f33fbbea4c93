/*
 * Holds one job listing that LiteOrm stores in the job_details table, keyed by an auto-increment
 * id, with companyId and jobId mapped to named columns. Most getters treat a missing value, either
 * null or the literal text "null", as absent and return a default: an empty string for most
 * fields, but "0" for education, educationName and cityName. The id field has no getter, and
 * companyName, abbreviation, jobType, title, probation, companyId and recommend are returned as
 * stored.
 */
package com.zalrelor.schoolenrollment.data;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 首页招聘大厅 岗位列表
 */
@Table("job_details")
public class HomeJobListItem implements Serializable {
    /**
     * A fixed serial version keeps serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    public static final String COL_ID = "_id";
    public static final String COL_COMPANYID = "_companyId";
    public static final String COL_JOBID = "jobId";

    /**
     * The ORM assigns this key itself; before any save it holds Java's default of 0.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    @Column(COL_COMPANYID)
    private String companyId;

    @Column(COL_JOBID)
    private String jobId;

    private String companyName;// 公司名称
    private String abbreviation;// 缩写
    private String jobType;//岗位类别
    private String proName;//专业名称
    private String cityName;// 城市名称
    private String title;//标题
    private String jobLabel;// 岗位标签
    private String monthSalaryFrom;// 最低月薪
    private String monthSalaryTo;// 最高月薪
    private String recruitCount;// 招聘人数
    private String logoPath;// 主页Logo地址
    private String education;   // 最低学历
    private String educationName;//学历字符串
    private String probation;//试用期
    private String hotStringID;
    private int recommend;
    private String counterpartMajor;  // 对口专业

    public String getProbation() {
        return probation;
    }

    public String getCompanyId() {
        return companyId;
    }

    public int getRecommend(){
        return recommend;
    }

    public String getHotStringID() {
        // Example: a stored "null" and a missing value both yield "", so callers can display or
        // compare without a null check.
        if (hotStringID == null || hotStringID.equals("null")){
            return "";
        }
        return hotStringID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getJobType() {
        return jobType;
    }

    public String getTitle() {
        return title;
    }

    public String getJobLabel() {
        if (jobLabel == null || jobLabel.equals("null")){
            return "";
        }
        return jobLabel;
    }

    public String getMonthSalaryFrom() {
        if (monthSalaryFrom == null || monthSalaryFrom.equals("null")){
            return "";
        }
        return monthSalaryFrom;
    }

    public String getMonthSalaryTo() {
        if (monthSalaryTo == null || monthSalaryTo.equals("null")){
            return "";
        }
        return monthSalaryTo;
    }

    public String getRecruitCount() {
        if (recruitCount == null || recruitCount.equals("null")){
            return "";
        }
        return recruitCount;
    }

    public String getLogoPath() {
        if (logoPath == null || logoPath.equals("null")){
            return "";
        }
        return logoPath;
    }

    public String getEducation() {
        if (education == null || education.equals("null")){
            // Unlike most getters here, a missing education falls back to "0" rather than "";
            // educationName and cityName below do the same.
            return "0";
        }
        return education;
    }

    public String getEducationName() {
        if (educationName == null || educationName.equals("null")){
            return "0";
        }
        return educationName;
    }

    public String getCityName() {
        if (cityName == null || cityName.equals("null")){
            return "0";
        }
        return cityName;
    }

    public String getJobId() {
        // A missing jobId reads as "" here even though the stored column value stays null.
        if (jobId == null || jobId.equals("null")){
            return "";
        }
        return jobId;
    }

    public String getProName() {
        if (proName == null || proName.equals("null")){
            return "";
        }
        return proName;
    }

    public String getCounterpartMajor() {
        if (counterpartMajor == null || counterpartMajor.equals("null")){
            return "";
        }
        return counterpartMajor;
    }
}
